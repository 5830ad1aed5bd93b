/*
 * Checks block-wise RSA in CryptoUtil. The test encrypts 500 bytes with the app's key and checks
 * the output length. It then encrypts the same bytes in 245-byte chunks with a freshly generated
 * public key and checks that decryptRsa, given the matching private key, rebuilds the input.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
    @Test
    public void encryptsAndDecryptsInBlocks() throws Exception {
        byte[] plain = new byte[500];
        // A fixed seed gives the same input bytes on every run.
        new Random(1).nextBytes(plain);
        // with the shipped key: 245-byte blocks, so 500 bytes give three 256-byte blocks
        assertEquals(3 * 256, CryptoUtil.encryptWithPublicKey(plain).length);

        Pair<byte[], byte[]> pair = CryptoUtil.generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // The second item of the pair is the public key in X.509 encoding, and the first item is
        // the private key that decryptRsa uses.
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(pair.getSecond())));
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        // 500 bytes split at offsets 0, 245 and 490 into chunks of 245, 245 and 10 bytes, and
        // min() cuts the last chunk short.
        for (int offset = 0; offset < plain.length; offset += 245) {
            encrypted.write(cipher.doFinal(plain, offset, Math.min(245, plain.length - offset)));
        }
        assertArrayEquals(plain, CryptoUtil.decryptRsa(pair.getFirst(), encrypted.toByteArray()));
    }
}

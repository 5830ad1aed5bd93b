/*
 * Groups several helpers in one singleton: named marker values, a state flow that stores null as a
 * marker, hex digit parsing, argument checks, RSA key pair generation, and block-wise RSA
 * encryption with a bundled public key and decryption with a given private key. It also serves as
 * a Gson object constructor that yields empty TreeSets and as a response handler that discards
 * responses. No state is kept between calls, and each crypto method builds its key and cipher anew
 * and returns null on any failure.
 */
package crypto

import com.taltero.singleapp.samoyed.R

import com.google.gson.internal.ObjectConstructor
import kotlinx.coroutines.flow.MutableStateFlow

import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.TreeSet

import javax.crypto.Cipher

import app.AppContext
import net.RequestCall
import net.ResponseHandler
import net.ServerResponse

public object CryptoUtil : ObjectConstructor<Any>, ResponseHandler {
    /**
     * Markers are compared by identity; toString shows the name in angle brackets, as in <NONE>.
     */
    @JvmField
    val NONE: Any = Symbol("NONE")

    @JvmField
    val PENDING: Any = Symbol("PENDING")

    @JvmField
    val NULL: Any = Symbol("NULL")

    @JvmField
    val NO_DECISION: Any = Symbol("NO_DECISION")

    /**
     * Each index equals its digit value, so HEX_DIGITS[n] reverses hexDigitValue for lowercase
     * digits 0 to 15.
     */
    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    // A null value is stored as the NULL marker.
    @JvmStatic
    fun valueFlowOf(value: Any?): MutableStateFlow<Any> {
        return MutableStateFlow(value ?: NULL)
    }

    @JvmStatic
    fun hexDigitValue(c: Char): Int {
        // Case-insensitive: 'C' gives 'C' - 'A' + 10 = 12, while 'g' throws.
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

    @JvmStatic
    fun encryptWithPublicKey(input: ByteArray?): ByteArray? {
        var source: ByteArray? = null
        try {
            val context = AppContext.appContext
            // The key file is read whole; any read failure leaves source null, and the method then
            // returns null.
            val stream = context.resources.openRawResource(R.raw.core_public_key)
            source = ByteArray(stream.available())
            stream.read(source)
            stream.close()
        } catch (e: Throwable) {
            e.printStackTrace()
            source = null
        }
        var output: ByteArray? = null
        if (source != null && input != null) {
            try {
                val x509EncodedKeySpec = X509EncodedKeySpec(source)
                val publicKey = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec)
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, publicKey)
                val byteArrayOutputStream = ByteArrayOutputStream()
                var offset: Int = 0
                var inputLen = input.size
                while (inputLen > 0) {
                    // Input is split into blocks of at most 245 bytes, each encrypted separately
                    // and concatenated, so a 600-byte input gives blocks of 245, 245 and 110. An
                    // empty input skips the loop and yields an empty array.
                    val blockSize = if (inputLen > 245) 245 else inputLen
                    val cache = cipher.doFinal(input, offset, blockSize)
                    byteArrayOutputStream.write(cache)
                    offset += blockSize
                    inputLen = input.size - offset
                }
                byteArrayOutputStream.close()
                output = byteArrayOutputStream.toByteArray()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return output
    }

    @JvmStatic
    fun decryptRsa(privateKey: ByteArray?, input: ByteArray?): ByteArray? {
        var output: ByteArray? = null
        if (privateKey != null && input != null) {
            try {
                val pkcs8EncodedKeySpec = PKCS8EncodedKeySpec(privateKey)
                val privateK = KeyFactory.getInstance("RSA").generatePrivate(pkcs8EncodedKeySpec)
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, privateK)
                val byteArrayOutputStream = ByteArrayOutputStream()
                var offset: Int = 0
                var inputLen = input.size
                // Ciphertext is taken in blocks of 256 bytes, so 512 bytes decrypt as two blocks.
                // Offset always advances by 256, so after the final block inputLen drops to zero
                // or below and the loop ends.
                while (inputLen > 0) {
                    val cache: ByteArray?
                    if (inputLen > 256) {
                        cache = cipher.doFinal(input, offset, 256)
                    } else {
                        cache = cipher.doFinal(input, offset, inputLen)
                    }
                    byteArrayOutputStream.write(cache)
                    offset += 256
                    inputLen = input.size - offset
                }
                byteArrayOutputStream.close()
                output = byteArrayOutputStream.toByteArray()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return output
    }

    @JvmStatic
    fun generateKeyPair(): Pair<ByteArray, ByteArray>? {
        try {
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
            // Returns the private key first, as PKCS#8 bytes that decryptRsa accepts, and the
            // public key second, as X.509 bytes.
            keyPairGenerator.initialize(2048)
            val generateKeyPair = keyPairGenerator.generateKeyPair()
            val privateKey = generateKeyPair.private
            val publicKey = generateKeyPair.public
            return privateKey.encoded to publicKey.encoded
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun requireNonNull(o: Any?, message: String) {
        if (o == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun verifyPositive(value: Int, paramName: String) {
        // Zero is rejected as well as negative values.
        if (value <= 0) {
            throw IllegalArgumentException("$paramName > 0 required but it was $value")
        }
    }

    override fun onResponse(call: RequestCall?, response: ServerResponse) {
        // The response is ignored.
    }

    /**
     * Each call returns a new, empty TreeSet with natural ordering, so elements added later must
     * be mutually comparable.
     */
    override fun construct(): Any {
        return TreeSet<Any>()
    }
}

/** A named marker value (as kotlinx.coroutines' internal Symbol). */
private class Symbol(val symbol: String) {
    override fun toString() = "<$symbol>"
}

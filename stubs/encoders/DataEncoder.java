// Stand-in for Firebase's data encoders (not served here): an encoder.
package encoders;

public class DataEncoder {
}

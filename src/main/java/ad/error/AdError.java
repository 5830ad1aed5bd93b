package ad.error;

/** Why an ad did not load or show; code 0 with no message means no error. */
public class AdError extends Exception {
    public int code;

    /**
     * Code 0 with a null message is what a successful LoadResult carries.
     */
    public AdError() {
    }

    public AdError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public AdError(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }
}

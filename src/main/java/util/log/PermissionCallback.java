package util.log;

/** A stopwatch: the System.nanoTime() at which it was started. */
public class PermissionCallback {
    public long startTime = System.nanoTime();

    public PermissionCallback() {
    }
}

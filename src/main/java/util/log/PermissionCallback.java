package util.log;

/** A stopwatch of the splash: started (System.nanoTime) when made; the splash may restart it. */
public final class PermissionCallback {
    public long startTime = System.nanoTime();

    public PermissionCallback() {
    }
}

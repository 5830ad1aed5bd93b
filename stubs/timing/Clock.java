// Stand-in for Firebase Installations (not served here): its wall clock.
package timing;

public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

// Stand-in for a Firebase Crashlytics internal (not served here): work run under its guard.
package guard;

public final class Guard {
    public interface Section {
        Object execute() throws Exception;
    }
}

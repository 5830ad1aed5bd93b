// Stand-in for a Firebase Crashlytics internal (not served here): a session whose data loads on demand.
package session;

public interface Session {
    Object load();
}

// Stand-in for Firebase's event transport (not served here): a store read inside a guarded section.
package session;

public interface Session {
    Object load();
}

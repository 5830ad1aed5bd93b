// Stand-in for Firebase Sessions (not served here): the clock a session reads.
package session;

public interface TimeProvider {
    long elapsedRealtimeNanos();

    long currentTimeMicros();
}

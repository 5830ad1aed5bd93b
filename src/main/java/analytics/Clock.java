package analytics;

import android.content.Intent;

/** The analytics clock FirebaseInitializer hands to Analytics; also holds the intent to open when the app returns. */
public final class Clock {
    /**
     * Static, so one pending intent serves the whole process; null when none.
     */
    public static Intent nextIntent;

    public Clock() {
    }
}

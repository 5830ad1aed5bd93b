// Stand-in for a Firebase Crashlytics internal (not served here): a queue of analytics events.
package events;

import java.util.ArrayDeque;

public class EventQueue extends ArrayDeque<Object> {
}

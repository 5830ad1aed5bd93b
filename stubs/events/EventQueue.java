// Stand-in for Firebase Crashlytics (not served here): the breadcrumb events received.
package events;

import java.util.ArrayList;
import java.util.List;

public class EventQueue {
    public final List<Object> events = new ArrayList<>();

    public void add(Object event) {
        events.add(event);
    }
}

// Stand-in for Firebase's event transport (not served here): work run under the store's guard.
package guard;

public class Guard {
    public interface Section {
        Object execute();
    }
}

// Stand-in for Firebase's version components (not served here): a version read from the app.
package version;

import android.content.Context;

public class VersionComponent {
    public interface VersionExtractor {
        String extract(Context context);
    }
}

// Temporary stand-in (issue 5) for the app's src/main/java/ad/manager/AdManager.java, only the members ad/loader uses, until issue 6 brings ad/manager into the build: delete this file then.
package ad.manager;

import ad.model.AdInfo;

public final class AdManager {
    public static volatile boolean pangleReady;
    public static volatile boolean vungleReady;
    public static AdManager instance = new AdManager();
    public final Loader loader = new Loader();

    public static void initVungle() {
    }

    public static final class Loader {
        public void onShowFailed(AdInfo info) {
        }
    }
}

package ad.loader;

/** How AdMob paid events are reported; read by AdPaidEventListener. */
public final class AdmobPaidEventConfig {
    public static int mode;

    private AdmobPaidEventConfig() {
    }
}

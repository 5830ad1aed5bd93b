package ads;

/** The banner an activity shows. */
public class BannerHolder {
    /**
     * Null until a banner is set; holds one banner at a time.
     */
    public BannerView banner;
}

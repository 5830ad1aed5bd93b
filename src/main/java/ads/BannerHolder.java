package ads;

/** The banner an activity shows (kept minimal here: the ad area fills it in). */
public class BannerHolder {
    public BannerView banner;
}

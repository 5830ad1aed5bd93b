// Stand-in for Unity Ads' SCAR adapter (not served here): told when an ad has loaded.
package admodel;

public interface AdLoadListener {
    void onAdLoaded();
}

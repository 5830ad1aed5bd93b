// Stand-in for Unity Ads' SCAR adapter (not served here): the placement of an ad and its query id.
package admodel;

public class AdConfig2 {
    public String placementId;
    public String metadata;
}

// Stand-in for Unity Ads' SCAR adapter (not served here): where an adapter gets its query infos.
package admodel;

public interface QueryInfoProvider {
}

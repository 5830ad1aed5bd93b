// Stand-in for Unity Ads' SCAR adapter (not served here): extras of a signals request.
package request;

public class AdRequestData {
}

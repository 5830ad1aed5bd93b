// Stand-in for the Google Mobile Ads SDK (not served here): signals for a bidding query.
package com.google.android.gms.ads.query;

public class QueryInfo {
}

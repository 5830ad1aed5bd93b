package app.revenue;

/** The daily ad revenue levels (USD) of the LTV funnel events; the remote config's "ad_ltv_threshold" as JSON. */
public final class LtvThresholds {
    public double top50Threshold;
    public double top40Threshold;
    public double top30Threshold;
    public double top20Threshold;
    public double top10Threshold;
}

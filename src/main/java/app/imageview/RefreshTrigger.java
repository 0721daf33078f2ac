/*
 * A consumed flag lets one analysis-start event be handled only once.
 */
package app.imageview;

/**
 * One-shot event published by AnalysisViewModel each time an analysis starts; the screen consumes
 * it once (it may then show an interstitial).
 */
public final class RefreshTrigger {
    public boolean consumed;
}

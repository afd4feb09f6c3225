package app.ads;

/**
 * One feeds section of FeedConfig: switch, auto-start on mobile data, intervals, daily count and
 * the node ids it shows. FeedConfig.parseConfig fills it.
 */
public class AdFlags {
    public boolean enabled;
    public boolean mobileAuto;
    public int timeInterval;
    public int triggerInterval;
    public int count;
    public int[] nodes;
}

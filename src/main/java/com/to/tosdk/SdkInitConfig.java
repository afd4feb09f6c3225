package com.to.tosdk;

/**
 * What the app hands to ConsentGate.init: its app key and channel, debug switches, which SDK parts
 * to start and their keys, and the advertiser action config. Unset fields stay null, false or 0,
 * which turns the matching part off (ConsentGate refuses an empty appKey).
 */
public class SdkInitConfig {
    public String appKey;
    public String channel;
    /** Debug build: test server (type 1) unless one is stored; debug-store overrides are read. */
    public boolean debugMode;
    /** Verbose SDK logging. */
    public boolean debugEnabled;
    /** Registers the hot-start splash. */
    public boolean splashEnabled;
    /** Starts the app's own ad aggregator (GALNONIX). */
    public boolean galnonixEnabled;
    /** Name passed to the ad config request. */
    public String adSdkName;
    public String toponAppId;
    public String toponAppKey;
    public String umengAppKey;
    public boolean sensorsEnabled;
    /** Advertiser action reporting is configured only when this is above 0. */
    public int actionId;
    public String actionKey;
    public String actionParam1;
    public String actionParam2;
    public String actionParam3;
    public String actionParam4;
    public String actionParam5;
    public String actionParam6;
}

/*
 * Plain holder for SDK settings, with no behavior of its own. Its public fields group feature
 * flags, tab switches, per-feature ad configs, and numeric timeouts, counts and intervals. Fields
 * keep Java defaults (false, 0, null) until something sets them, so a setting absent from the
 * source reads as off or unset. Nested config objects can therefore be null, and readers must
 * check before dereferencing them.
 */
package app.ads;

import com.to.base.network2.StatusConfig;

public class SdkConfig2 {
    public String appKey;
    public StatusConfig externalRewardGuide;
    public AdConfigIds newsNativeAd;
    public AdSwitchConfig splashHook;
    public AdSettings2 doubleSplashConfig;
    public String speedTestUrl;
    public boolean externalAdEnabled;
    public boolean configExternalAdEnabled;
    public boolean mainInduceAd;
    public boolean doubleSplashEnabled;
    public boolean lockerEnabled;
    public boolean wifiDetailAd;
    public boolean nativeAdEnabled;
    public boolean newsFeedsTab;
    public boolean shortVideoTab;
    public boolean mineTab;
    public boolean calendarTab;
    public boolean dynamicWallpaper;
    public boolean flowInfo;

    public WithdrawConfig withdraw;

    public ChannelConfig channelConfig;
    public FlagConfig externalAd;
    public NewsConfig news;
    public FeedsSceneConfig gameConfig;

    public AdCacheItem nativeAd;
    public AdModeConfig exitAd;
    public RewardVideoHookConfig rewardVideoHook;
    public AdSwitchConfig interstitial;
    public AdvertiserInfoConfig advertiserInfo;
    public AdSwitchConfig unlockNews;

    public boolean dynamicConfig;
    public boolean splashEnabled;
    public ExtraConfig extraConfig;

    /**
     * Only this timeout carries its unit in its name; the unit of each interval below is set by
     * whatever consumes it.
     */
    public int splashTimeoutMillis;
    public int maxCount;
    public int retryInterval;
    public int lockerFeedsInterval;
    public int processUploadInterval;
    public boolean playSilentAudio;
    public boolean onlineEarn;
    public boolean showCleanFunctions;
    public boolean wifiShowClean;
    public boolean tryDialog;
    public GuoshenConfig guoshen;
    public SwitchConfig2 funcResultBack;

    /**
     * Package-private tag string; nothing in this class reads it.
     */
    static final String CONFIG_ENCRYPT_TAG = "SdkConfigEncrypt";
}

package app.ads;

import com.to.base.network2.StatusConfig;

public class SdkConfig2 {
    public String appKey;
    public StatusConfig statusConfig;
    public AdConfigIds adConfigIds;
    public AdSwitchConfig switchConfig;
    public AdSettings2 adSettings;
    public String speedTestUrl;
    public boolean externalAdEnabled;
    public boolean configExternalAdEnabled;
    public boolean mainInduceAdEnabled;
    public boolean doubleSplashEnabled;
    public boolean lockerEnabled;
    public boolean wifiDetailAdEnabled;
    public boolean nativeAdEnabled;
    public boolean newsTabEnabled;
    public boolean shortVideoTabEnabled;
    public boolean mineTabEnabled;
    public boolean calendarTabEnabled;
    public boolean dynamicWallpaperEnabled;
    public boolean flowInfoEnabled;

    public WithdrawConfig withdrawConfig;

    public ChannelConfig channelConfig;
    public FlagConfig flagConfig;
    public NewsConfig newsConfig;
    public FeedsSceneConfig feedsSceneConfig;

    public AdCacheItem cacheItem;
    public AdModeConfig adModeConfig;
    public RewardVideoHookConfig rewardVideoHookConfig;
    public AdSwitchConfig interstitialSwitch;
    public AdvertiserInfoConfig advertiserInfoConfig;
    public AdSwitchConfig lockerFeedsSwitch;

    public boolean dynamicConfigEnabled;
    public boolean splashEnabled;
    public ExtraConfig extraConfig;

    public int splashTimeout;
    public int maxCount;
    public int retryInterval;

    static final String CONFIG_ENCRYPT_TAG = "SdkConfigEncrypt";
}

package com.galnonix.network.gdt;

import com.galnonix.api.AdSourceCfgInfo;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.VideoAdValidity;

/**
 * 广点通广告的通用处理：竞价价格与结果通知、视频设置
 */
public class GDTUtil {

    /**
     * The SDK prices in fen; 1500 becomes 15.0 yuan. No ad gives 0.
     */
    public static double getECPMByYuan(IBidding ad) {
        return ad != null ? ad.getECPM() / 100.0d : 0d;
    }

    public static void notifyBiddingWin(IBidding ad) {
        if (ad != null) {
            ad.sendWinNotification(ad.getECPM());
        }
    }

    /**
     * The loss reason is 1 if the ad loaded, else 3 if its load failed, else 2.
     */
    public static void notifyBiddingLoss(IBidding ad, boolean isAdLoaded, boolean isAdLoadError) {
        if (ad != null) {
            ad.sendLossNotification(0, isAdLoaded ? 1 : isAdLoadError ? 3 : 2, "");
        }
    }

    /**
     * Video autoplays, muted when the source is configured silent.
     */
    public static VideoOption getVideoOption(AdSourceCfgInfo adSourceCfgInfo) {
        return new VideoOption.Builder()
                .setAutoPlayMuted(adSourceCfgInfo == null || adSourceCfgInfo.isSilent())
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .build();
    }

    public static boolean checkVideoAdValidity(VideoAdValidity validity) {
        return validity == VideoAdValidity.VALID;
    }
}

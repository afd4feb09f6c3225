package com.to.adsdk;

import com.to.tosdk.SdkConfig2;

/**
 * 广告配置相关的事件上报
 */
public class AdReporter {

    /**
     * Reports that a scene has no ad config; the request's ad type code goes in the custom key.
     */
    public static void reportConfigError(String eventCode, AdRequest request) {
        SdkConfig2.SdkConfigBuilder builder = new SdkConfig2.SdkConfigBuilder()
                .setAppKey(eventCode).setCustomKey(request.getAdUnitId())
                .setExtra(request.getUserAgent())
                .setRegion(request.getPreferredUrl())
                .setPrivacyUrl(request.getAdSlotId())
                .setTag(request.getTitle())
                .setTitle(request.getAdType())
                .setSource(request.getSourceId());
        AdEventReporter.reportAdEvent(builder.build());
    }
}

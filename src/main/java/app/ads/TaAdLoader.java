package app.ads;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.to.adsdk.AdEventReporter;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

/**
 * The side of ad reporting for ads that come through the app's own aggregator (galnonix): the ad
 * info and event reports of such a request, with the network that filled it. Its source code is 5.
 */
public class TaAdLoader {

    private static final String SOURCE = "5";

    private static final TaAdLoader INSTANCE = new TaAdLoader();

    public static TaAdLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The app's source code of an aggregator network: "15" Pangle, "8" GDT, "28" Kuaishou; an
     * unknown network gives its own name back.
     */
    public String toSourceCode(String sourceType) {
        if ("toutiao".equals(sourceType)) {
            return "15";
        } else if ("gdt".equals(sourceType)) {
            return "8";
        } else if ("ks".equals(sourceType)) {
            return "28";
        }
        return sourceType;
    }

    public AdInfo2 buildAdRequest(AdRequest request, TAAdInfo taAdInfo) {
        AdInfo2.Builder builder = new AdInfo2.Builder().withSource(SOURCE);
        if (request != null) {
            builder.withTraceId(request.getUserAgent())
                    .withSourceAdId(request.getPreferredUrl())
                    .withScene(request.getTitle())
                    .withUnitId(request.getAdSlotId())
                    .withPosId(request.getAdType())
                    .withEntrance(request.getSourceId());
        }
        if (taAdInfo != null) {
            builder.withEcpm(taAdInfo.getEcpm())
                    .withPlatform(toSourceCode(taAdInfo.getSourceType()))
                    .withPlatformAdId(taAdInfo.getAdSlotId());
        }
        return builder.build();
    }

    /**
     * The report of one event; the ad type code goes in the custom key.
     */
    public SdkConfig2.SdkConfigBuilder buildStatsBuilder(String eventCode, String adType, AdRequest request, TAAdInfo taAdInfo) {
        SdkConfig2.SdkConfigBuilder builder = new SdkConfig2.SdkConfigBuilder()
                .setAppKey(eventCode).setCustomKey(adType).setVersion(SOURCE);
        if (request != null) {
            builder.setExtra(request.getUserAgent())
                    .setRegion(request.getPreferredUrl())
                    .setPrivacyUrl(request.getAdSlotId())
                    .setTag(request.getTitle())
                    .setTitle(request.getAdType())
                    .setSource(request.getSourceId());
        }
        if (taAdInfo != null) {
            builder.setMode(toSourceCode(taAdInfo.getSourceType()))
                    .setRegion(taAdInfo.getAdSlotId())
                    .setAppIdValue(String.valueOf((int) taAdInfo.getEcpm()));
        }
        return builder;
    }

    public void reportLoaded(String eventCode, String adType, AdRequest request, TAAdInfo taAdInfo) {
        report(buildStatsBuilder(eventCode, adType, request, taAdInfo).build());
    }

    public void reportElapsed(String adType, AdRequest request, long elapsedMillis, TAAdInfo taAdInfo) {
        report(buildStatsBuilder("9000000039", adType, request, taAdInfo).setTimeoutMs(elapsedMillis).build());
    }

    public void reportLoadError(String adType, AdRequest request, TAAdError error) {
        SdkConfig2.SdkConfigBuilder builder = buildStatsBuilder("9000000040", adType, request, null);
        if (error != null) {
            AdErrorInfo errorInfo = new AdErrorInfo(error);
            builder.setServerUrl(errorInfo.getCode());
            builder.setUserId(errorInfo.getPlatformCode());
        }
        report(builder.build());
    }

    public void report(SdkConfig2 event) {
        AdEventReporter.reportAdEvent(event);
    }
}

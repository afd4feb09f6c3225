package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.to.adsdk.AdEventReporter;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

/**
 * The TopOn (AnyThink) side of ad reporting: the ad info and the event reports of a TopOn request,
 * with what TopOn tells of the network that filled it. Its source code is 2.
 */
public class AdManager3 {

    private static final String SOURCE = "2";

    private static final AdManager3 INSTANCE = new AdManager3();

    public static AdManager3 getInstance() {
        return INSTANCE;
    }

    /**
     * A null request gives ad info with the TopOn fields only; a null ATAdInfo gives the request's
     * fields only.
     */
    public AdInfo2 buildInfo(AdRequest request, ATAdInfo atAdInfo) {
        AdInfo2.Builder builder = new AdInfo2.Builder().withSource(SOURCE).withAtAdInfo(atAdInfo);
        if (request != null) {
            builder.withTraceId(request.getUserAgent())
                    .withSourceAdId(request.getPreferredUrl())
                    .withScene(request.getTitle())
                    .withUnitId(request.getAdSlotId())
                    .withPosId(request.getAdType())
                    .withEntrance(request.getSourceId());
        }
        if (atAdInfo != null) {
            builder.withEcpm(atAdInfo.getEcpm())
                    .withPlatform(String.valueOf(atAdInfo.getNetworkFirmId()))
                    .withPlatformAdId(atAdInfo.getNetworkPlacementId());
        }
        return builder.build();
    }

    /**
     * The report of one event; the ad type code goes in the custom key ("10" splash, "11" native,
     * "12" banner, "13" interstitial, "14" reward video).
     */
    public SdkConfig2.SdkConfigBuilder createReport(String eventCode, String adType, AdRequest request, ATAdInfo atAdInfo) {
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
        if (atAdInfo != null) {
            builder.setMode(String.valueOf(atAdInfo.getNetworkFirmId()))
                    .setRegion(atAdInfo.getNetworkPlacementId())
                    .setRetryCount(atAdInfo.getEcpmLevel())
                    .setAppIdValue(String.valueOf((int) atAdInfo.getEcpm()));
        }
        return builder;
    }

    public void reportEvent(String eventCode, String adType, AdRequest request, ATAdInfo atAdInfo) {
        sendReport(createReport(eventCode, adType, request, atAdInfo).build());
    }

    public void reportLoadTime(String adType, AdRequest request, long elapsedMillis, ATAdInfo atAdInfo) {
        sendReport(createReport("9000000039", adType, request, atAdInfo).setTimeoutMs(elapsedMillis).build());
    }

    /**
     * Same fields as a loader's failure report: the error code in the server url field and the
     * network's code in the user id.
     */
    public void reportError(String adType, AdRequest request, AdError adError) {
        SdkConfig2.SdkConfigBuilder builder = createReport("9000000040", adType, request, null);
        if (adError != null) {
            AdErrorInfo errorInfo = new AdErrorInfo(adError);
            builder.setServerUrl(errorInfo.getCode());
            builder.setUserId(errorInfo.getPlatformCode());
        }
        sendReport(builder.build());
    }

    public void sendReport(SdkConfig2 event) {
        AdEventReporter.reportAdEvent(event);
    }
}

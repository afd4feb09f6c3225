/*
 * Loads one ad from one configured ad source and reports the result to an AdLoadCallback. loadAd
 * first tries to reuse a ready adapter from AdAdapterCache. Otherwise it checks the config,
 * creates an adapter through AdAdapterFactory, reports a start event, starts a 12-second timeout
 * and hands the load to the adapter. The adapter's NetworkAdLoadListener callbacks report a
 * failure or success event through EventReporter and then end in failLoad or onAdLoadedInternal,
 * and both of these cancel the timeout. The listener and adapter fields are set by loadAd and
 * shared with the callbacks and the timer task.
 */
package com.galnonix;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.TABaseAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告异步加载控制类--负责调配
 */
public class AdLoadController<T extends TABaseAdAdapter> {
    private String placementId;
    private String adTraceId;
    private int adType;
    private AdSourceCfgInfo sourceConfig;
    private T adapter;
    private AdLoadCallback<T> listener;

    /**
     * Set only while a network load is running, and cancelTimeout clears it.
     */
    private Timer timeoutTimer;

    public AdLoadController(String placementId, String adTraceId, int adType,
                            AdSourceCfgInfo sourceConfig) {
        this.placementId = placementId;
        this.adTraceId = adTraceId;
        this.adType = adType;
        this.sourceConfig = sourceConfig;

    }

    private void startTimeout() {
        // A new Timer is created for each load. Its task runs on the Timer's own thread, so
        // failLoad may be called from there after 12000 ms.
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                failLoad(TAAdError.genTAAdError(TAAdErrorConst.AD_LOAD_TIMEOUT));
            }
        }, 12000);
    }


    private void reportLoadStart() {
        AdEventData adEventData = applyAdConfig(
                newEventBuilder("8000000001"))
                .build();
        EventReporter.getInstance().report(adEventData);
    }

    private void onAdLoadedInternal() {
        cancelTimeout();
        // Only non-bidding adapters are pushed to the cache, so a later loadAd for the same source
        // type and slot id can reuse them.
        if (!sourceConfig.isBidding()) {
            AdAdapterCache.getInstance().push(adapter);
        }
        if (listener != null) {
            listener.onAdReady(adapter);
        }
    }

    private void notifyListenerReady() {
        if (listener != null) {
            listener.onAdReady(adapter);
        }
    }

    public void loadAd(Context context, Map<String, Object> extraMap, @NonNull AdLoadCallback<T> listener) {
        this.listener = listener;
        if (sourceConfig != null) {
            String sourceType = sourceConfig.getSourceType();
            String adSlotId = sourceConfig.getAdSlotId();
            // On a cache hit the adapter is handed back through onAdLoadStart and onAdReady. No
            // start event, timeout or network load happens on this path.
            TABaseAdAdapter cachedAdapter = AdAdapterCache.getInstance().peek(sourceType, adSlotId);
            if (cachedAdapter != null && cachedAdapter.isAdReady()) {
                try {
                    T cacheAdapter = (T) cachedAdapter;
                    adapter = cacheAdapter;
                    if (this.listener != null) {
                        this.listener.onAdLoadStart(adapter);
                    }
                    notifyListenerReady();
                    return;
                } catch (ClassCastException exception) {
                    exception.printStackTrace();
                }
            }
        }

        TAAdError error = null;
        // The checks run in order and stop at the first error: missing config, then an empty slot
        // id, then no adapter for the source type and ad type.
        if (sourceConfig == null) {
            error = TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_CONFIG_ERROR);
        }
        if (error == null) {
            if (TextUtils.isEmpty(sourceConfig.getAdSlotId())) {
                error = TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_SOURCE_SLOT_ID_EMPTY);
            }
        }
        if (error == null) {
            adapter = (T) AdAdapterFactory.createAdapter(sourceConfig.getSourceType(), adType);
            if (adapter == null) {
                error = TAAdError.genTAAdError(TAAdErrorConst.AD_ADAPTER_NOT_FOUND);
            }
        }

        if (error != null) {
            failLoad(error);
            return;
        }

        if (this.listener != null) {
            this.listener.onAdLoadStart(adapter);
        }
        // Taken before the load starts so that reportLoadSuccess gets the elapsed milliseconds,
        // which AdEventData later turns into seconds.
        long timeStart = SystemClock.elapsedRealtime();
        reportLoadStart();
        startTimeout();
        //负责接口广告的加载
        adapter.internalLoadAd(context, adTraceId, sourceConfig, extraMap, new NetworkAdLoadListener() {
            // Load failures and SDK init failures are both reported as a failure event before the
            // listener hears of them.
            @Override
            public void onAdLoadError(TAAdError tAAdError) {
                //上报最终失败错误
                reportLoadFailure(tAAdError);
                failLoad(tAAdError);
            }

            @Override
            public void onAdLoaded() {
                AdLogRecorder.record(sourceConfig.getSourceType(), "onAdLoaded");
                // Read after the load finishes. For bidding sources it comes from the adapter's
                // bidding price, and for other sources from the waterfall value.
                double ecpm = adapter.getEcpm();
                //上报最终广告加载成功
                reportLoadSuccess(ecpm, SystemClock.elapsedRealtime() - timeStart);
                onAdLoadedInternal();
            }

            @Override
            public void onInitSDKError(TAAdError tAAdError) {
                reportLoadFailure(tAAdError);
                failLoad(tAAdError);
            }
        });
    }

    private void reportLoadFailure(TAAdError error) {
        AdEventData adEventData = applyAdConfig(
                newEventBuilder("8000000002"))
                .setError(error)
                .build();
        EventReporter.getInstance().report(adEventData);

    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Used by config errors, adapter errors and the timeout task alike. It cancels any running
     * timer before it tells the listener.
     */
    private void failLoad(TAAdError adError) {
        cancelTimeout();
        if (listener != null) {
            listener.onAdLoadError(adError);
        }
    }


    private void reportLoadSuccess(double ecpm, long duration) {
        AdEventData adEventData = applyAdConfig(
                newEventBuilder("8000000003"))
                .setEcpm(ecpm)
                .setDuration(duration)
                .build();
        EventReporter.getInstance().report(adEventData);

    }

    /**
     * Fills in the fields the controller knows itself. applyAdConfig then adds the per-source
     * fields and needs sourceConfig to be non-null.
     */
    private AdEventData.Builder newEventBuilder(String eventId) {
        return new AdEventData.Builder(eventId)
                .setAdTraceId(adTraceId)
                .setAdPlacementId(placementId)
                .setAdType(adType);
    }

    private AdEventData.Builder applyAdConfig(AdEventData.Builder builder) {
        return builder.setAdSlotId(sourceConfig.getAdSlotId())
                .setAdSlotType(sourceConfig.getAdSlotType())
                .setAdSourceId(sourceConfig.getAdSourceId())
                .setSourceType(sourceConfig.getSourceType())
                .setBidding(sourceConfig.isBidding())
                ;
    }


    /**
     * onAdLoadStart comes before onAdReady on both the cache path and the network path. A
     * validation error calls only onAdLoadError.
     */
    public interface AdLoadCallback<T> {
        void onAdReady(T adapter);

        void onAdLoadError(TAAdError tAAdError);

        void onAdLoadStart(T adapter);
    }

}

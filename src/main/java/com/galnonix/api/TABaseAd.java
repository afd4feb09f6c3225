/*
 * Base class for the public ad types. It owns a loader that the subclass creates through
 * newTAAdLoader, passes loadAd results on to the TAAdLoadListener, and turns show and click
 * callbacks into tracking events. Subclasses call onAdShowEvent and onAdClickEvent, which first
 * send an event through EventReporter and then notify the listener set with setAdEventListener.
 * Extras set by setExtra are read when loadAd runs, so they must be set before that call.
 */
package com.galnonix.api;

import android.content.Context;

import com.galnonix.AdEventData;
import com.galnonix.AdInteractionListener;
import com.galnonix.AdLoadListener;
import com.galnonix.BaseAdLoader;
import com.galnonix.EventReporter;

import java.util.Map;

/**
 * 广告类 --负责接口广告加载，展示。参数设置给
 */
public abstract class TABaseAd<L extends BaseAdLoader, E extends AdInteractionListener> {

    protected TAAdLoadListener mTAAdLoadListener;
    protected L mTAAdLoader;
    protected E mEventListener;
    protected Context mContext;
    protected String mPlacementId;
    protected Map<String, Object> mExtraMap;

    public TABaseAd(Context context, String placementId, TAAdLoadListener taAdLoadListener) {
        this.mContext = context;
        this.mPlacementId = placementId;
        this.mTAAdLoadListener = taAdLoadListener;
        // Called from the constructor, so a subclass's newTAAdLoader runs before that subclass's
        // own fields are initialised and should only use placementId.
        this.mTAAdLoader = newTAAdLoader(placementId);
    }

    protected abstract L newTAAdLoader(String placementId);

    protected void onAdClickEvent(TAAdInfo adInfo) {
        trackAdEvent("8000000005", adInfo);
        if (mEventListener != null) {
            mEventListener.onAdClick(adInfo);
        }
    }

    protected void onAdShowEvent(TAAdInfo adInfo) {
        trackAdEvent("8000000004", adInfo);
        if (mEventListener != null) {
            mEventListener.onAdShow(adInfo);
        }
    }

    /**
     * A null adInfo sends no event, but onAdShowEvent and onAdClickEvent still call the listener.
     */
    private void trackAdEvent(String eventId, TAAdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        // Unlike the load events, no error or duration is set here, so toJson omits those keys.
        AdEventData adEventData = new AdEventData.Builder(eventId)
                .setAdTraceId(adInfo.getAdTraceId())
                .setAdPlacementId(mPlacementId)
                .setAdType(mTAAdLoader.getAdType())
                .setAdSlotId(adInfo.getAdSlotId())
                .setAdSlotType(adInfo.getAdSlotType())
                .setAdSourceId(adInfo.getAdSourceId())
                .setSourceType(adInfo.getSourceType())
                .setEcpm(adInfo.getEcpm())
                .setBidding(adInfo.isBidding())
                .build();
        EventReporter.getInstance().report(adEventData);
    }

    public boolean isAdReady() {
        return mTAAdLoader.hasReadyAdapter();
    }

    public void loadAd() {
        // Each call passes a new AdLoadListener, and a null mTAAdLoadListener means the results
        // are dropped.
        mTAAdLoader.load(mContext, mExtraMap, new AdLoadListener() {
            @Override
            public void onAdLoadError(TAAdError error) {
                if (mTAAdLoadListener != null) {
                    mTAAdLoadListener.onAdError(error);
                }

            }
            @Override
            public void onAdLoaded(TAAdInfo adInfo) {
                if (mTAAdLoadListener != null) {
                    mTAAdLoadListener.onAdLoaded(adInfo);
                }
            }
        });


    }

    public void setExtra(Map<String, Object> extraMap) {
        this.mExtraMap = extraMap;
    }

    /**
     * 设置广告事件监听器
     * @param listener 事件监听器
     */
    public void setAdEventListener(E listener) {
        this.mEventListener = listener;
    }


}

/*
 * A read-only view of an ad's source config, trace id and ecpm, built from an adapter by
 * generateTAAdInfo.
 */
package com.galnonix.api;

import com.galnonix.BaseAdInfo;

/**
 * 广告信息类，包含后验信息，如 ecpm
 */
public class TAAdInfo extends BaseAdInfo {
    public static TAAdInfo generateTAAdInfo(TABaseAdAdapter adAdapter) {
        TAAdInfo adInfo = new TAAdInfo();
        // A null adapter gives an info object with nothing copied into it.
        if (adAdapter != null) {
            adInfo.setAdTraceId(adAdapter.getAdTraceId());
            adInfo.setAdSourceCfgInfo(adAdapter.getAdSourceCfgInfo());
            // The ecpm is read at call time, so it holds the adapter's bidding or waterfall value
            // as it is at that moment.
            adInfo.setEcpm(adAdapter.getEcpm());
        }

        return adInfo;
    }

    //************************************************************
    // The following are getter methods
    //************************************************************

    public String getAdSlotId() {
        return adSlotId;
    }

    /**
     * 广告位类型，标记是哪种形式的广告位
     */
    public int getAdSlotType() {
        return adSlotType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isBidding() {
        return isBidding;

    }

}

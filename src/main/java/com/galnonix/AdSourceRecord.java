/*
 * Pairs one ad source's configuration with the trace id of a single ad request. Every
 * config-derived getter tolerates an unset configuration, giving null for strings, 0 for numbers
 * and false for isBidding, so a record can be read before setAdSourceCfgInfo has been called.
 */
package com.galnonix;

import com.galnonix.api.AdSourceCfgInfo;

public class AdSourceRecord {

    // ad source config info
    private AdSourceCfgInfo mAdSourceCfgInfo;
    // ad trace id
    private String mAdTraceId;

    public String getAdSlotId() {
        return null == mAdSourceCfgInfo ? null : mAdSourceCfgInfo.getAdSlotId();
    }

    public AdSourceCfgInfo getAdSourceCfgInfo() {
        return mAdSourceCfgInfo;
    }

    public String getAdTraceId() {
        return mAdTraceId;
    }

    public int getIndexInLevel() {
        return null == mAdSourceCfgInfo ? 0 : mAdSourceCfgInfo.getIndexInLevel();
    }

    public String getSourceType() {
        return null == mAdSourceCfgInfo ? null : mAdSourceCfgInfo.getSourceType();
    }

    public int getWaterfallEcmp() {
        return null == mAdSourceCfgInfo ? 0 : mAdSourceCfgInfo.getEcpm();
    }

    public int getWaterfallLevel() {
        return null == mAdSourceCfgInfo ? 0 : mAdSourceCfgInfo.getWaterfallLevel();
    }

    public boolean isBidding() {
        return null != mAdSourceCfgInfo && mAdSourceCfgInfo.isBidding();
    }

    public void setAdSourceCfgInfo(AdSourceCfgInfo adSourceCfgInfo) {
        mAdSourceCfgInfo = adSourceCfgInfo;
    }

    public void setAdTraceId(String adTraceId) {
        mAdTraceId = adTraceId;
    }
}

package com.galnonix;

import com.galnonix.api.AdSourceCfgInfo;

/**
 * 广告基础信息：广告源配置的字段、追踪 id 与 ecpm
 */
public class BaseAdInfo {
    protected String adTraceId;
    protected String adSlotId;
    protected int adSlotType;
    protected int adSourceId;
    protected String sourceType;
    protected double ecpm;
    protected boolean isBidding;

    public void setAdTraceId(String adTraceId) {
        this.adTraceId = adTraceId;
    }

    /**
     * A null config leaves the source fields unset.
     */
    public void setAdSourceCfgInfo(AdSourceCfgInfo cfgInfo) {
        if (cfgInfo != null) {
            this.adSlotId = cfgInfo.getAdSlotId();
            this.adSlotType = cfgInfo.getAdSlotType();
            this.adSourceId = cfgInfo.getAdSourceId();
            this.sourceType = cfgInfo.getSourceType();
            this.isBidding = cfgInfo.isBidding();
        }
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getAdTraceId() {
        return adTraceId;
    }

    public int getAdSourceId() {
        return adSourceId;
    }
}

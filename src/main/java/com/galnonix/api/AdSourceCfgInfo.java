package com.galnonix.api;

import org.json.JSONObject;

/**
 * 广告源配置：聚合代码位瀑布流中的一个广告源（平台、代码位及其展示参数）
 */
public class AdSourceCfgInfo {
    private int adSourceId;
    private String sourceType;
    private String adSlotId;
    private int adSlotType;
    private int renderType;
    private int orientation;
    private int placementSize;
    private int ecpm;
    private int waterfallLevel;
    private int indexInLevel;
    private boolean isBidding;
    private boolean isSilent;
    private boolean isInlineFull;

    /**
     * Keys are the field names; absent keys leave 0, an empty string or false.
     */
    public static AdSourceCfgInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdSourceCfgInfo info = new AdSourceCfgInfo();
        info.adSourceId = json.optInt("adSourceId");
        info.sourceType = json.optString("sourceType");
        info.adSlotId = json.optString("adSlotId");
        info.adSlotType = json.optInt("adSlotType");
        info.renderType = json.optInt("renderType");
        info.orientation = json.optInt("orientation");
        info.placementSize = json.optInt("placementSize");
        info.ecpm = json.optInt("ecpm");
        info.waterfallLevel = json.optInt("waterfallLevel");
        info.indexInLevel = json.optInt("indexInLevel");
        info.isBidding = json.optBoolean("isBidding");
        info.isSilent = json.optBoolean("isSilent");
        info.isInlineFull = json.optBoolean("isInlineFull");
        return info;
    }

    public int getAdSourceId() {
        return adSourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public int getAdSlotType() {
        return adSlotType;
    }

    /**
     * 渲染类型 2 为自渲染
     */
    public int getRenderType() {
        return renderType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPlacementSize() {
        return placementSize;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getWaterfallLevel() {
        return waterfallLevel;
    }

    public int getIndexInLevel() {
        return indexInLevel;
    }

    public boolean isBidding() {
        return isBidding;
    }

    public boolean isSilent() {
        return isSilent;
    }

    public boolean isInlineFull() {
        return isInlineFull;
    }
}

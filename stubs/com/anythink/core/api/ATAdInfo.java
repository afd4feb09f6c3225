// Stand-in for the AnyThink/TopOn ad SDK's ATAdInfo: which ad filled a placement. The placeholder
// ads come from no network and carry no price (firm id 0, eCPM 0).
package com.anythink.core.api;

public class ATAdInfo {
    public static final int NETWORK_FIRM_NONE = 0;
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return NETWORK_FIRM_NONE;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return 0;
    }

    public int getEcpmLevel() {
        return 0;
    }

    @Override
    public String toString() {
        return "{\"network_firm_id\":" + getNetworkFirmId() + ",\"network_placement_id\":\"" + placementId
                + "\",\"ecpm\":" + getEcpm() + ",\"ecpm_level\":" + getEcpmLevel() + "}";
    }
}

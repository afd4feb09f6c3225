// Stand-in for the AnyThink/TopOn ad SDK's UnitGroupSetting: an ad source's click switches.
package com.anythink.core.common.model;

public class UnitGroupSetting extends UnitGroupInfo {
    private final int offerClickSwitch;
    private final int secondaryClickSwitch;
    private final int groupOfferSwitch;

    public UnitGroupSetting(int offerClickSwitch, int secondaryClickSwitch, int groupOfferSwitch) {
        this.offerClickSwitch = offerClickSwitch;
        this.secondaryClickSwitch = secondaryClickSwitch;
        this.groupOfferSwitch = groupOfferSwitch;
    }

    public int getOfferClickSwitch() {
        return offerClickSwitch;
    }

    public int getSecondaryClickSwitch() {
        return secondaryClickSwitch;
    }

    public int getGroupOfferSwitch() {
        return groupOfferSwitch;
    }
}

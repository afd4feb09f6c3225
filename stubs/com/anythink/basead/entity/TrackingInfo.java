// Stand-in for the AnyThink/TopOn ad SDK's TrackingInfo: tracking data of a shown offer.
package com.anythink.basead.entity;

public class TrackingInfo {
    public String consumeData;
}

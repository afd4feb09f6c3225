/*
 * Keeps an AdRequest and its creation time for ad wrappers, exposing request fields through
 * getters that tolerate a null request and offering a one-hour cache check.
 */
package app.ads;

import com.to.adsdk.AdRequest;

public abstract class BaseAdWrapper {
    protected AdRequest adSlot;
    private long createdAtMillis;

    private static final int CACHE_TIMEOUT_MS = 3600000;

    public BaseAdWrapper(AdRequest adSlot) {
        this.adSlot = adSlot;
        this.createdAtMillis = System.currentTimeMillis();
    }

    public String getPlacementId() {
        // Each getter returns null when no request is held.
        if (adSlot == null) return null;
        return adSlot.getUserAgent();
    }

    public String getAdUnitId() {
        if (adSlot == null) return null;
        return adSlot.getPreferredUrl();
    }

    public boolean isCacheValid() {
        long elapsed = System.currentTimeMillis() - createdAtMillis;
        // The cache is valid for 3,600,000 ms, one hour, after construction; an object created at
        // time t is invalid when checked at t+3,600,000.
        return elapsed < 3600000;
    }

    public String getAdNetworkName() {
        if (adSlot == null) return null;
        return adSlot.getTitle();
    }

    public String getAdPlacementType() {
        if (adSlot == null) return null;
        return adSlot.getAdType();
    }

    public String getAdSourceId() {
        if (adSlot == null) return null;
        return adSlot.getSourceId();
    }

    public String getCreativeId() {
        if (adSlot == null) return null;
        return adSlot.getAdSlotId();
    }

    public void setAdSlot(AdRequest adSlot) {
        // A null request is ignored. Otherwise the new request's copyFrom receives the old request
        // before the new one replaces it.
        if (adSlot == null) return;

        if (this.adSlot != null) {
            adSlot.copyFrom(this.adSlot);
        }

        this.adSlot = adSlot;
    }
}

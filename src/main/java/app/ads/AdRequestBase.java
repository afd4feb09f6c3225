/*
 * Ad wrapper for one AdRequest slot whose subclasses implement load, reporting results through an
 * AdViewCallback.
 */
package app.ads;

import android.content.Context;

import com.to.adsdk.AdRequest;

public abstract class AdRequestBase extends BaseAdWrapper {

    public AdRequestBase(AdRequest adSlot) {
        super(adSlot);
    }

    public abstract void load(Context context, AdViewCallback listener);


}

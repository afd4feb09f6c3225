package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import ads.SplashAdListener;

import com.galnonix.BaseAdLoader;
import com.galnonix.api.splash.TABaseSplashAdAdapter;

/**
 * The aggregator's loader of a splash placement; its chosen ad is shown in the splash container.
 */
public class SplashAdLoader extends BaseAdLoader<TABaseSplashAdAdapter, SplashAdListener> {

    public SplashAdLoader(String placementId) {
        super(placementId);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    public void show(Activity activity, ViewGroup container, SplashAdListener listener) {
        if (selectedAdapter != null) {
            selectedAdapter.setContainer(container);
        }
        show(activity, listener);
    }
}

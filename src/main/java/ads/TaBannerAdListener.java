package ads;

import android.view.View;

import com.galnonix.AdInteractionListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;

/**
 * Hears a banner: its rendered view or render failure, then display, click and close.
 */
public interface TaBannerAdListener extends AdInteractionListener {

    void onRenderSuccess(View bannerView, TAAdInfo adInfo);

    void onRenderFail(TAAdInfo adInfo, TAAdError error);

    void onAdClosed(TAAdInfo adInfo);
}

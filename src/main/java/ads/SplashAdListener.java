package ads;

import com.galnonix.AdInteractionListener;
import com.galnonix.api.TAAdInfo;

/**
 * Hears a shown splash ad: displayed, clicked, and dismissed (skipped, timed out or closed).
 */
public interface SplashAdListener extends AdInteractionListener {

    void onAdDismiss(TAAdInfo adInfo);
}

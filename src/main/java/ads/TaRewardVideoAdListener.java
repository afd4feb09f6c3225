package ads;

import com.galnonix.AdInteractionListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;

/**
 * Hears a shown reward video: displayed, clicked, played to the end, rewarded, closed, or failed to
 * play.
 */
public interface TaRewardVideoAdListener extends AdInteractionListener {

    void onRewardVideoPlayEnd(TAAdInfo adInfo);

    void onAdReward(TAAdInfo adInfo);

    void onAdClosed(TAAdInfo adInfo);

    void onRewardVideoError(TAAdInfo adInfo, TAAdError error);
}

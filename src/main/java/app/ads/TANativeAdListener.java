/*
 * Callbacks for a native ad's exposure, click and dismissal. Each receives the ad's TAAdInfo.
 */
package app.ads;

import com.galnonix.AdInteractionListener;
import com.galnonix.api.TAAdInfo;

public interface TANativeAdListener extends AdInteractionListener {

    /**
     * 广告曝光回调
     */
    @Override
    void onAdShow(TAAdInfo info);

    /**
     * 广告点击回调
     */
    @Override
    void onAdClick(TAAdInfo info);

    /**
     * 广告关闭回调
     */
    void onAdDismiss(TAAdInfo info);

}

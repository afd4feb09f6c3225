/*
 * Native ad loader that reports ad type 2; its destroy, pause and resume calls forward to the
 * selected adapter and do nothing until one is selected.
 */
package app.ads;

import com.galnonix.BaseAdLoader;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;

public class TANativeAdWrap extends BaseAdLoader<TABaseNativeAdAdapter, TaNativeAdListener> {
    public TANativeAdWrap(String placementId) {
        super(placementId);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    public void destroyAd() {
        if (selectedAdapter != null) {
            selectedAdapter.destroy();
        }
    }

    /**
     * 暂停广告
     */
    public void pauseAd() {
        if (selectedAdapter != null) {
            selectedAdapter.pause();
        }
    }

    /**
     * 恢复广告
     */
    public void resumeAd() {
        if (selectedAdapter != null) {
            selectedAdapter.resume();
        }
    }

}

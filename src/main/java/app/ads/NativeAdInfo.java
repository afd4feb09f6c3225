/*
 * Abstract base for native ads that expose their content as type T and show themselves into a
 * container of a given Activity; the constructor only forwards the ad request to BaseAdWrapper.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.to.adsdk.AdRequest;

/**
 * 广告模型抽象类
 */
public abstract class NativeAdInfo<T> extends BaseAdWrapper {

    public NativeAdInfo(AdRequest adParams) {
        super(adParams);
    }

    public abstract T getContent();


    /**
     * 展示广告
     */
    public abstract void showAd(Activity activity, ViewGroup container);
}

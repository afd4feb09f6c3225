package app.ads;

import android.content.Context;
import android.view.View;

import com.to.adsdk.AdRequest;

public abstract class AdViewWrapper<T extends View> extends BaseAdWrapper {

    protected T adView;
    protected AdEventListener3 adData;
    protected AdViewListener adListener;
    protected Context appContext;

    public AdViewWrapper(Context context, AdRequest adConfig) {
        super(adConfig);
        this.appContext = context;
    }

    public abstract void loadView(ViewCallback callback);

    public abstract void renderView();

    public void notifyLoaded(AdInfo2 adInfo) {
        if (adListener != null) {
            adListener.onLoaded(adInfo);
        }
    }

    public void notifyShown() {
        if (adListener != null) {
            adListener.onShown();
        }
    }

    public void notifyFailed(AdInfo2 adInfo) {
        if (adListener != null) {
            adListener.onFailed(adInfo);
        }
    }

    public void setAdData(AdEventListener3 adData) {
        this.adData = adData;
    }

    public void setView(T view) {
        this.adView = view;
    }

    public void setAdListener(AdViewListener adListener) {
        this.adListener = adListener;
    }

    public AdRequest getAdConfig() {
        return adSlot;
    }

    public Context getContext() {
        return appContext;
    }

    public T getView() {
        return adView;
    }

    public int getAdSlot() {
        return adSlot.getTimeoutMs();
    }

    public int getPriority() {
        return adSlot.getPriority();
    }

    public interface ViewReadyCallback {
        void onViewReady(View view);
    }

    public interface ViewCallback {
        void onViewLoaded(View view);
    }

    public interface AdViewListener {

        void onLoaded(AdInfo2 adInfo);

        void onShown();

        void onFailed(AdInfo2 adInfo);
    }
}

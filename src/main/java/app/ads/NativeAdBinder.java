package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A native ad layout: its layout resource, how it binds an ad's data into the inflated view, and
 * the views that take clicks.
 */
public interface NativeAdBinder {

    int getLayoutId();

    void bindViews(Context context, View adLayout, NativeAdData data);

    void show(Context context, View adLayout, NativeAdData data);

    List<View> getClickViews();

    TextView getCtaView();

    View getMediaView();

    void bindCtaView(TextView ctaView);

    boolean isAdShowable();

    void updateVisibility();

    void onRelease();
}

package com.galnonix.api.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 自渲染原生广告的渲染器：由应用把素材填进自己的布局
 */
public interface TANativeAdRender {
    ViewGroup onRenderView(Context context, TANativeAdData nativeAdData);

    List<View> getClickViews();

    TextView getCtaView();

    View getDislikeView();
}

package com.galnonix.api.banner;

import android.view.View;

import com.galnonix.AdInteractionListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;

/**
 * 横幅广告事件监听，也是横幅适配器回调的监听
 */
public interface TABannerAdEventListener extends AdInteractionListener {

    void onRenderSuccess(View view, TAAdInfo info);

    void onRenderFail(TAAdInfo info, TAAdError error);

    void onAdClosed(TAAdInfo info);
}

package com.galnonix.api.nativead;

import app.ads.TaNativeAdListener;

/**
 * 原生广告事件监听
 */
public interface TANativeAdEventListener extends TaNativeAdListener {
}

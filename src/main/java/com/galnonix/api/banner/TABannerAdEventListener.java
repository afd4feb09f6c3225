package com.galnonix.api.banner;

import ads.TaBannerAdListener;

/**
 * 横幅广告事件监听
 */
public interface TABannerAdEventListener extends TaBannerAdListener {
}

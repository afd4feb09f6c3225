package com.galnonix.api.interstitial;

import app.ads.TaAdListener;

/**
 * 插屏广告事件监听
 */
public interface TAInterstitialAdEventListener extends TaAdListener {
}

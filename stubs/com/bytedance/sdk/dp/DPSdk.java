// Stand-in for the Bytedance DP content SDK's DPSdk: its factory makes the news and draw-video
// widgets, each a Fragment with plain placeholder content; no network.
package com.bytedance.sdk.dp;

public final class DPSdk {
    private static final Factory FACTORY = new Factory();

    private DPSdk() {
    }

    public static Factory factory() {
        return FACTORY;
    }

    public static final class Factory {
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return new PlaceholderWidget("资讯", params != null ? params.newsListener : null);
        }

        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return new PlaceholderWidget("资讯", params != null ? params.newsListener : null);
        }

        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new PlaceholderWidget("视频", null);
        }
    }
}

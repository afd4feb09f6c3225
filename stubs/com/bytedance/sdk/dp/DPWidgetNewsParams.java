// Stand-in for the Bytedance DP content SDK's DPWidgetNewsParams: settings of a news widget.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    IDPNewsListener newsListener;
    IDPAdListener adListener;
    boolean allowDetailShowLock;
    boolean showRefreshAnim = true;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams allowDetailShowLock(boolean allow) {
        allowDetailShowLock = allow;
        return this;
    }

    public DPWidgetNewsParams showRefreshAnim(boolean show) {
        showRefreshAnim = show;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        newsListener = listener;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener listener) {
        adListener = listener;
        return this;
    }
}

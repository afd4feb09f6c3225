// Stand-in for the Pinduoduo PAP action SDK's PAPAction: init keeps the app id and debug flag (the
// secret is not kept); no network.
package com.xunmeng.pap.action;

import android.content.Context;

public final class PAPAction {
    private static volatile String appId;
    private static volatile boolean debug;

    private PAPAction() {
    }

    public static void init(Context context, String appId, String appSecret, boolean debug) {
        PAPAction.appId = appId;
        PAPAction.debug = debug;
    }

    public static String getAppId() {
        return appId;
    }
}

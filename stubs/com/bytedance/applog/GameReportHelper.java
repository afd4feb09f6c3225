// Stand-in for the ByteDance AppLog (Rangers) SDK's GameReportHelper: each event is kept by AppLog
// (AppLog.getEvents()), with no network.
package com.bytedance.applog;

import org.json.JSONObject;

public final class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventRegister(String method, boolean success) {
        AppLog.onEvent("register", params("method", method, "is_success", success));
    }

    public static void onEventLogin(String method, boolean success) {
        AppLog.onEvent("log_in", params("method", method, "is_success", success));
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean success, int currencyAmount) {
        AppLog.onEvent("purchase", params("content_type", contentType, "content_name", contentName,
                "content_id", contentId, "content_num", contentNumber, "payment_channel", paymentChannel,
                "currency", currency, "is_success", success, "currency_amount", currencyAmount));
    }

    private static JSONObject params(Object... pairs) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            try {
                o.put(String.valueOf(pairs[i]), pairs[i + 1]);
            } catch (Exception ignored) {
            }
        }
        return o;
    }
}

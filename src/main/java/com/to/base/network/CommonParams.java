/*
 * Builds the header object that HttpUtils sends as phead with every POST. It holds fixed client
 * values, device details from DeviceUtils, build and network info, and optional ticket and channel
 * entries. The trace id is created once per process and reused by every later call.
 */
package com.to.base.network;

import app.ads.ActivityStack;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.app.base.common.DeviceUtils;
import com.cyroza.modules.lib_utils.NetworkUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParams {

    private static String traceId;
    /**
     * Public and unguarded; it is set elsewhere and included only when non-empty at build time.
     */
    public static String ticket;

    public static JSONObject buildCommonParams() throws JSONException {
        Application context = ActivityStack.getApplication();

        JSONObject json = new JSONObject();
        json.put("pvs", 1);
        json.put("plf", "and");
        json.put("aid", DeviceUtils.getAndroidId(context));
        json.put("syc", DeviceUtils.getOsVersion());
        json.put("lan", DeviceUtils.getLanguage());
        json.put("cuo", DeviceUtils.getSimCountry(context).toUpperCase());
        json.put("tiz", DeviceUtils.getTimeZoneName());
        json.put("clt", DeviceUtils.getCurrentDateTime());
        json.put("cpn", DeviceUtils.getPackageName(context));
        json.put("cvc", DeviceUtils.getVersionCode(context));
        json.put("cvn", DeviceUtils.getVersionName(context));
        json.put("svc", 551);
        json.put("svn", "selftoolnodrawnoskip_5.5.1_7665");
        if (!TextUtils.isEmpty(ticket)) {
            json.put("t_ticket", ticket);
        }
        // Builds run on several executor threads at once, so the lock stops two threads from
        // creating different ids on first use.
        synchronized (CommonParams.class) {
            if (TextUtils.isEmpty(traceId)) {
                traceId = UUID.randomUUID().toString();
            }
            json.put("traceId", traceId);
        }
        json.put("productId", AppConfig.productId);
        json.put("eid", DeviceUtils.getImei(context));
        json.put("phoneBrand", Build.BRAND);
        json.put("phoneModel", Build.MODEL);
        json.put("internetType", NetworkUtils.INSTANCE.getNetworkType(context));
        // An empty channel is left out rather than sent as an empty string.
        if (!TextUtils.isEmpty(AppConfig.channel)) {
            json.put("channel", AppConfig.channel);
        }
        return json;
    }

}

// Stand-in for the APM Insight crash SDK's report header (scrambled names kept as the app calls
// them): a JSON object of what the device and app really are, filled in steps.
package com.apm.insight.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import org.json.JSONObject;

public class Header {
    private final JSONObject json = new JSONObject();
    private final Context context;

    private Header(Context context) {
        this.context = context;
    }

    /** A header for the given context, with the package name. */
    public static Header default__4(Context context) {
        Header header = new Header(context);
        header.put("package", context != null ? context.getPackageName() : null);
        return header;
    }

    /** Adds the app version to the header. */
    public static void default__6(Header header) {
        if (header == null || header.context == null) {
            return;
        }
        try {
            PackageInfo info = header.context.getPackageManager().getPackageInfo(header.context.getPackageName(), 0);
            header.put("version_name", info.versionName);
            header.put("version_code", info.versionCode);
        } catch (Exception ignored) {
        }
    }

    /** Adds the process id and the time to the header. */
    public static void static__4(Header header) {
        if (header == null) {
            return;
        }
        header.put("pid", Process.myPid());
        header.put("report_time", System.currentTimeMillis());
    }

    /** Adds the OS and device model. */
    public void default__7() {
        put("os", "Android");
        put("os_api", Build.VERSION.SDK_INT);
        put("device_model", Build.MODEL);
        put("device_brand", Build.BRAND);
    }

    /** Adds the CPU ABIs. */
    public void static__6() {
        put("cpu_abi", Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null);
    }

    /** Adds the Java heap in use. */
    public void return__4() {
        Runtime rt = Runtime.getRuntime();
        put("heap_used", rt.totalMemory() - rt.freeMemory());
    }

    /** The header's JSON, for callers to add their own fields. */
    public JSONObject long__4() {
        return json;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }
}

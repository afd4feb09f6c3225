// Stand-in for the antivirus engine SDK (com.cyroza.engine), which no registry serves. It has no
// virus signatures: it judges an app from what the device holds about it, the dangerous
// permissions its package requests (read through PackageManager).
package com.cyroza.engine;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AVLRiskEngine {
    /**
     * An app requesting at least this many dangerous permissions is reported as over-asking.
     */
    static final int COMPLAINT_PERMISSION_COUNT = 10;

    private static final AtomicInteger generation = new AtomicInteger();

    /**
     * Scans an installed package (by name) or an apk file (by path). Risks: reading or sending
     * SMS, reading or writing the call log, calling without the dialer. Complaint: asking for
     * COMPLAINT_PERMISSION_COUNT or more dangerous permissions. Labels: every dangerous
     * permission requested. Returns null for a package the device does not know, or when
     * stopScan was called during the scan.
     */
    public static AVLRiskAppInfo scan(Application app, String path) {
        int started = generation.get();
        if (app == null || path == null) {
            return null;
        }
        PackageManager pm = app.getPackageManager();
        PackageInfo info;
        File file = new File(path);
        if (file.isFile()) {
            info = pm.getPackageArchiveInfo(path, PackageManager.GET_PERMISSIONS);
        } else {
            try {
                info = pm.getPackageInfo(path, PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                info = null;
            }
        }
        if (info == null) {
            return null;
        }
        List<String> labels = new ArrayList<>();
        List<String> risks = new ArrayList<>();
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                if (!isDangerous(pm, permission)) {
                    continue;
                }
                labels.add(permission.substring(permission.lastIndexOf('.') + 1));
                String risk = riskOf(permission);
                if (risk != null && !risks.contains(risk)) {
                    risks.add(risk);
                }
            }
        }
        List<String> complaints = new ArrayList<>();
        if (labels.size() >= COMPLAINT_PERMISSION_COUNT) {
            complaints.add("过度索取权限");
        }
        ApplicationInfo appInfo = info.applicationInfo;
        String type = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? "系统应用" : "第三方应用";
        if (generation.get() != started) {
            return null;
        }
        return new AVLRiskAppInfo(info.packageName, new AVLRiskNameSet(type,
                risks.toArray(new String[0]), complaints.toArray(new String[0]), labels.toArray(new String[0])));
    }

    /**
     * Makes a scan under way return no result.
     */
    public static void stopScan() {
        generation.incrementAndGet();
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo pi = pm.getPermissionInfo(permission, 0);
            return (pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String riskOf(String permission) {
        switch (permission) {
            case "android.permission.SEND_SMS":
            case "android.permission.READ_SMS":
            case "android.permission.RECEIVE_SMS":
                return "短信权限";
            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.PROCESS_OUTGOING_CALLS":
                return "通话记录权限";
            case "android.permission.CALL_PHONE":
                return "直接拨打电话";
            default:
                return null;
        }
    }
}

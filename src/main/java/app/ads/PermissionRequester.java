/*
 * Asks at runtime for phone state, storage and, when configured, location permissions, then calls
 * a Callback2 once the flow ends. requestPermissions collects the missing ones into
 * pendingPermissions and then either completes at once, asks one at a time through requestNext, or
 * asks for all together through requestBatch. Each request also opens a PermissionGuideActivity
 * keyed by the permission names. The host activity must forward its onRequestPermissionsResult
 * here, which dismisses that guide and then either advances the sequence or finishes the batch.
 */
package app.ads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.base.common.DeviceUtils;
import com.to.base.permission.PermissionGuideActivity;
import com.to.tosdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SDK运行时权限申请
 */
public class PermissionRequester {
    /**
     * The two request codes let onRequestPermissionsResult tell which path issued a result;
     * results carrying other codes are ignored.
     */
    private static final int REQUEST_CODE_BATCH = 9001;
    private static final int REQUEST_CODE_SEQUENTIAL = 9002;
    private Callback2 callback;

    /**
     * requestNext removes entries as it asks for them, while requestBatch only reads the list.
     */
    private List<String> pendingPermissions = new ArrayList<>();


    /**
     * 逐个申请待申请的权限
     */
    private void requestNext(Activity activity) {
        if (pendingPermissions.size() > 0) {
            String ss = pendingPermissions.remove(0);
            //未授权时申请该权限，已授权则继续下一个权限申请
            if (ContextCompat.checkSelfPermission(activity, ss)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{ss},
                        REQUEST_CODE_SEQUENTIAL);
                String desc = null;
                if (Manifest.permission.READ_PHONE_STATE.equals(ss)) {
                    desc = activity.getString(R.string.to_permission_imei);
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(ss)) {
                    desc = activity.getString(R.string.to_permission_storage);
                }
                if (!TextUtils.isEmpty(desc)) {
                    PermissionGuideActivity.show(activity, desc, ss);
                }
            } else {
                requestNext(activity);
            }
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * 申请SDK所需权限，结束后回调 callback
     */
    public void requestPermissions(
            FragmentActivity activity,
            boolean afterConsent,
            Callback2 callback
    ) {
        //小于23，无须申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }


        // Q及以上仅在配置开启时申请手机状态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                (SdkConfigManager.configCache != null && SdkConfigManager.configCache.isMultiRequest())) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (SdkConfigManager.configCache != null &&
                SdkConfigManager.configCache.isLocationSw()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
        if (pendingPermissions.size() == 0) {//没有需要申请的权限，跳过步骤
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // Before consent the request goes ahead only if configCache exists and isMultiRequest2 is
        // true; otherwise the flow completes without asking. Example: a device on API 29 with
        // configCache null and storage already granted has nothing pending and completes at the
        // empty check above, before reaching this one.
        if (!afterConsent &&
                (SdkConfigManager.configCache == null || !SdkConfigManager.configCache.isMultiRequest2())) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // Stored only when requests are actually made, because requestNext and
        // onRequestPermissionsResult call it later.
        this.callback = callback;
        if (isCheckNeeded()) {
            requestNext(activity);
        } else {
            requestBatch(activity);
        }

    }

    /**
     * 是否逐个申请，Android Q 上的 MIUI、EMUI 走批量申请
     */
    private boolean isCheckNeeded() {
        // Example: API 29 on MIUI returns false and takes the batch path; API 30 on MIUI, or API
        // 29 on another system, returns true.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.Q ||
                (!DeviceUtils.isMiui() &&
                        !DeviceUtils.isEmui());
    }

    /**
     * 批量申请
     */
    private void requestBatch(Activity activity) {
        if (pendingPermissions.size() > 0) {
            int count = pendingPermissions.size();
            String[] permissions = new String[count];
            pendingPermissions.toArray(permissions);
            ActivityCompat.requestPermissions(activity,
                    permissions,
                    REQUEST_CODE_BATCH);
            // Sorting and concatenating the names builds the guide key; onRequestPermissionsResult
            // sorts the result names the same way, so both sides produce the same string for the
            // same set.
            Arrays.sort(permissions);
            StringBuilder psb = new StringBuilder();
            for (int i = 0; i < count; i++) {
                psb.append(permissions[i]);
            }
            String desc = activity.getString(R.string.to_permission_imei_storage);
            PermissionGuideActivity.show(activity, desc, psb.toString());
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Grant results are not inspected, so a denial advances the flow just as a grant does. The
        // batch path calls the callback after its single result; the sequential path asks for the
        // next pending permission.
        if (REQUEST_CODE_BATCH == requestCode ||
                REQUEST_CODE_SEQUENTIAL == requestCode) {
            Arrays.sort(permissions);
            StringBuilder psb = new StringBuilder();
            for (String ss : permissions) {
                psb.append(ss);
            }
            PermissionGuideActivity.dismissFor(psb.toString());
            if (REQUEST_CODE_BATCH == requestCode) {
                if(callback!=null) {
                    callback.onComplete();
                }
            } else if (REQUEST_CODE_SEQUENTIAL == requestCode) {
                requestNext(activity);
            }
        }

    }

    public interface Callback2 {
        void onComplete();
    }
}

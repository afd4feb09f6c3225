/*
 * Builds a diagnostic report on the WeChat login setup when logging is enabled: it verifies that
 * the app id and key are non-empty, that a `WXEntryActivity` class exists under the package name,
 * and that the manifest resolves that activity. Each failure sets `isValid` to false for the rest
 * of the process and appends to a log that grows across calls. `sendCheckResult` hands the
 * validity flag and the log to `ToSdkChecker`, and does nothing until a check has run.
 */
package app.ads;

import android.content.Intent;
import android.text.TextUtils;

import com.app.base.common.Logger;

public class WxConfigChecker {
    private static boolean isChecked;
    private static boolean isValid = true;
    private static StringBuilder resultLog = new StringBuilder();

    public static void checkWxConfig(){
        if(!Logger.isEnabled()) return;
        isChecked = true;
        if(resultLog.length()>0){
            resultLog.append("\n");
        }
        if(TextUtils.isEmpty(SdkConfigManager.getAppId())||TextUtils.isEmpty(SdkConfigManager.getAppKey())){
            isValid = false;
            resultLog.append("wxAppId或wxAppKey不能为空");
        }
        resultLog.append("wxAppId：").append(SdkConfigManager.getAppId()).append("\n").append("wxAppKey：").append(SdkConfigManager.getAppKey());
        String activityName = ActivityStack.getApplication().getPackageName()+".wxapi.WXEntryActivity";
        try {
            // Loading by name detects a missing class; the manifest check below catches a class
            // that exists but isn't registered.
            Class.forName(activityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isValid = false;
            resultLog.append("\n").append(activityName).append(" not found");
        }
        Intent intent = new Intent();
        intent.setClassName(ActivityStack.getApplication().getPackageName(),activityName);
        if(ActivityStack.getApplication().getPackageManager().resolveActivity(intent,0)==null){
            isValid = false;
            resultLog.append("\n").append("请在AndroidManifest.xml里正确配置WXEntryActivity");
        }
        sendCheckResult();
    }

    public static void sendCheckResult(){
        if(isChecked){
            ConfigStatusInfo configStatusInfo = new ConfigStatusInfo();
            configStatusInfo.configSuccess = isValid;
            // The accumulated log text travels in the `configVersion` field.
            configStatusInfo.configVersion = resultLog.toString();
            ToSdkChecker.check(configStatusInfo);
        }
    }



}

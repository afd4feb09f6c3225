package app.ads;

import android.content.Context;

/**
 * Tells the user an app has been removed and that it may have left files behind.
 */
public class UninstallNotifyActivity {

    public static void launchNotification(Context context, String packageName) {
        // the app is gone by now, so its label is the one cached while it was installed
        String label = AppIconCache.getAppLabel(packageName);
        if (label == null) {
            label = InstallPopupReceiver.labelOf(context, packageName);
        }
        InstallPopupReceiver.getInstance().show(context, label + " 已卸载", "可能留有残留文件，点击清理");
    }
}

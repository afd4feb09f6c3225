package app.ads;

import android.content.Context;

/**
 * Tells the user an app has been installed and that its installer file can be cleaned.
 */
public class InstallNotifyActivity {

    public static void showInstallNotification(Context context, String packageName) {
        String label = InstallPopupReceiver.labelOf(context, packageName);
        InstallPopupReceiver.getInstance().show(context, label + " 安装完成", "安装包已无用，点击清理释放空间");
    }
}

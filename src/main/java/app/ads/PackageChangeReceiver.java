/*
 * A singleton broadcast receiver, registered once on the application context with three actions
 * and one data scheme taken from ActionResolver. On a broadcast it resets ScanViewModel's scan
 * flag. For one action it refreshes AppIconCache for the package and shows an install
 * notification; for another it removes the package from ScanViewModel's risk list and, when no
 * activity is open, launches the uninstall notice. Broadcasts flagged EXTRA_REPLACING are skipped,
 * except for the action checked first in onReceive.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.activity.antivirus.ScanViewModel;

import com.lib.common.ActivityStack;
import com.lib.common.utils.LogUtils;

/**
 * 用来接收软件的安装和卸载动作
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    private static final PackageChangeReceiver INSTANCE = new PackageChangeReceiver();
    /**
     * Static and never reset, so once the receiver is registered, later register calls do nothing.
     */
    private static boolean registered = false;

    private PackageChangeReceiver() {
    }

    public static void register(Context context) {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            filter.addAction(ActionResolver.resolve(""));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            filter.addAction(ActionResolver.resolve(""));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            filter.addAction(ActionResolver.resolve(""));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            filter.addDataScheme(ActionResolver.resolve(""));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Registered on the application context, so the receiver's lifetime is not tied to the
            // caller's context.
            context.getApplicationContext().registerReceiver(INSTANCE, filter);
            registered = true;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Launches the uninstall notice only when ActivityStack reports no open activities.
     */
    private void handleRemoved(final Context context, final String packageName) {
        //当前没有Activity时才提示
        if (!ActivityStack.getInstance().hasActivities()) {
            UninstallNotifyActivity.launchNotification(context, packageName);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Broadcasts with EXTRA_REPLACING set are dropped, unless their action equals the first
        // resolved value, and this happens before the scan flag is reset.
        if (!intent.getAction().equals(ActionResolver.resolve(""))
                && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }

        // Runs for every broadcast that was not skipped, including actions that match neither
        // branch below.
        ScanViewModel.resetScanFlag();

        if (action.equals(ActionResolver.resolve(""))) {
            try {
                // The data string has the form "package:<name>", so "package:a.b" gives "a.b". Any
                // exception, including one from a missing data string, is swallowed.
                final String packageName = intent.getDataString().replace("package:", "");
                AppIconCache.cacheAppInfo(context, packageName);
                handleInstalled(context, packageName);
            } catch (Exception e) {
            }
        } else if (action.equals(ActionResolver.resolve(""))) {
            try {
                // The package name is stripped the same way as above, then the package is dropped
                // from the risk list before the notice is considered.
                final String packageName = intent.getDataString().replace("package:", "");
                ScanViewModel.removeRiskApp(packageName);
                handleRemoved(context, packageName);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always shows the install notification for the package; no check on open activities is made
     * here.
     */
    private void handleInstalled(final Context context, final String packageName) {
        InstallNotifyActivity.showInstallNotification(context, packageName);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}

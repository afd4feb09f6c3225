package chip.cpu.sys;

import app.ads.ApkInstaller;
import app.ads.AppIconCache;
import app.ads.SyncAccountHelper;

import chip.cpu.sys.constant.TypeCodes;
import chip.cpu.sys.service.CleanState;

import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager;
import com.lib.common.base.BaseApplication;
import com.to.tosdk.ChannelParser;
import com.to.tosdk.ConsentGate;
import com.to.tosdk.SdkInitConfig;

import confuse.PromptPopupTrigger;

/**
 * The app's Application: starts the SDK layer (which waits for the privacy consent that the
 * splash asks for), the crash log, and the parts of the app that nothing else starts.
 */
public class TopApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationContextManager.getInstance().init(this);
        new CrashHandler(this).install();
        ApkInstaller.setFileProviderSuffix(TypeCodes.FILE_PROVIDER_SUFFIX);

        SdkInitConfig config = new SdkInitConfig();
        // The platform's app key is not in the tree; the package name names the app to it.
        config.appKey = getPackageName();
        config.channel = ChannelParser.getSubChannel(this);
        config.splashEnabled = true;
        config.galnonixEnabled = true;
        config.sensorsEnabled = true;
        ConsentGate.init(this, config);

        // the resident notification's buttons
        CleanState.registerNotificationReceiver(this);
        // the system broadcasts that bring the external popups
        PromptPopupTrigger.register(this);
        // the install and uninstall notices, and the installed apps' labels and icons
        AppIconCache.warmUpCache(this);

        SyncAccountHelper.ensureAccount(this);
    }

    /** Guards the debug-only lines spread through the code; off in this build. */
    public static boolean sDebug1 = false;

    /** What the debug-only lines log. */
    public static String getFuse() {
        return "fuse";
    }

    /** Debug-only: keeps the system from showing its hidden-API warning dialog (Android 9+). */
    public static void disableHiddenWarningShow() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Object current = thread.getDeclaredMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field shown = thread.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(current, true);
        } catch (Throwable ignored) {
            // older systems have no such dialog
        }
    }

    /** The Baidu content (news feed) app id; not in the tree, so a placeholder. */
    public static String getBaiduFeedsId() {
        return "YOUR_BAIDU_APP_ID";
    }
}

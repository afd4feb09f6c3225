/*
 * Chooses a device-specific OAID provider from the manufacturer, brand and ROM system properties
 * and stores it on the Defaults2 owner. It then either reports a result at once or starts an
 * asynchronous fetch. It runs only in the main process, whose name equals the package name. Each
 * provider is built with the owner's shared listener. Errors thrown anywhere are logged instead of
 * propagated.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

/**
 * Runnable that holds the target owner, the context used to build providers, and the caller's
 * result callback.
 */
final class OaidInitTask implements Runnable {
    private Context context;
    private AdEventListener4 callback;
    private Defaults2 owner;

    OaidInitTask(Defaults2 owner, Context context, AdEventListener4 callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String packageName = context.getPackageName();
            // 只在主进程中初始化
            if (!packageName.equals(MeizuOaidProvider.getProcessName(android.os.Process.myPid()))) {
                LogUtil.logInfo("call initOAID in diff proc");
                return;
            }

            // On API level 29 and above, a one-count latch is placed on the owner so that a waiter
            // can block until the asynchronous result arrives; below that level no latch is
            // created.
            if (Build.VERSION.SDK_INT >= 29) {
                owner.latch = new CountDownLatch(1);
            }

            // Stores the caller's callback on the owner before any provider work, so both
            // immediate and later results can reach it.
            owner.listener = callback;

            // Checks run in order and the first matching vendor wins. System properties read
            // through SystemPropertyUtil, such as a MIUI version name, catch devices whose
            // manufacturer and brand strings do not match. A device that matches none leaves the
            // provider unassigned.
            if (Build.MANUFACTURER.equalsIgnoreCase("LENOVO") || Build.BRAND.equalsIgnoreCase("LENOVO") || Build.BRAND.equalsIgnoreCase("ZUK")) {
                // 联想
                owner.provider = new OaidSupplier(context, Defaults2.getListener());
            } else if (Build.MANUFACTURER.equalsIgnoreCase("MOTOLORA") || Build.BRAND.equalsIgnoreCase("MOTOLORA")) {
                // 摩托罗拉
                owner.provider = new OaidSupplier(context, Defaults2.getListener());
            } else if (Build.MANUFACTURER.equalsIgnoreCase("MEIZU") || Build.BRAND.equalsIgnoreCase("MEIZU") || Build.DISPLAY.toUpperCase().contains("FLYME")) {
                // 魅族
                owner.provider = new MeizuOaidProvider(context);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("NUBIA") || Build.BRAND.equalsIgnoreCase("NUBIA")) {
                // 努比亚
                owner.provider = new NubiaOaidProvider(context);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("XIAOMI") || Build.BRAND.equalsIgnoreCase("XIAOMI") || Build.BRAND.equalsIgnoreCase("REDMI") || Build.BRAND.equalsIgnoreCase("MEITU") || (!TextUtils.isEmpty(SystemPropertyUtil.getProperty("ro.miui.ui.version.name", "")))) {
                // 小米
                owner.provider = new StateHandler(context);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("BLACKSHARK") || Build.BRAND.equalsIgnoreCase("BLACKSHARK")) {
                // 黑鲨
                owner.provider = new StateHandler(context);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG") || Build.BRAND.equalsIgnoreCase("SAMSUNG")) {
                // 三星
                owner.provider = new CpuAdResponseProcessor(context, Defaults2.getListener());
            } else if (Build.MANUFACTURER.equalsIgnoreCase("VIVO") || Build.BRAND.equalsIgnoreCase("VIVO") || Build.BRAND.equalsIgnoreCase("IQOO") || (!TextUtils.isEmpty(SystemPropertyUtil.getProperty("ro.vivo.os.version", "")))) {
                // VIVO
                owner.provider = new SimpleDeviceIdProvider(context);
                ((SimpleDeviceIdProvider) owner.provider).setCachedId("100215079");
            } else if (Build.MANUFACTURER.equalsIgnoreCase("ASUS") || Build.BRAND.equalsIgnoreCase("ASUS")) {
                // 华硕
                owner.provider = new AsusOaidProvider(context, Defaults2.getListener());
            } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") || Build.BRAND.equalsIgnoreCase("HUAWEI") || Build.BRAND.equalsIgnoreCase("HONOR") || (!TextUtils.isEmpty(SystemPropertyUtil.getProperty("ro.build.version.emui", "")))) {
                // 华为
                owner.provider = new HuaweiOaidProvider(context, Defaults2.getListener());
            } else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.BRAND.equalsIgnoreCase("OPPO") || Build.BRAND.equalsIgnoreCase("REALME") || (!TextUtils.isEmpty(SystemPropertyUtil.getProperty("ro.build.version.opporom", "")))) {
                // OPPO
                owner.provider = new OaidProvider2(context, Defaults2.getListener());
            } else if (Build.MANUFACTURER.equalsIgnoreCase("ONEPLUS") || Build.BRAND.equalsIgnoreCase("ONEPLUS")) {
                // 一加
                owner.provider = new OaidProvider2(context, Defaults2.getListener());
            } else if (Build.MANUFACTURER.equalsIgnoreCase("ZTE") || Build.BRAND.equalsIgnoreCase("ZTE")
                    || Build.MANUFACTURER.equalsIgnoreCase("FREEMEOS") || !TextUtils.isEmpty(SystemPropertyUtil.getProperty("ro.build.freeme.label", ""))
                    || Build.MANUFACTURER.equalsIgnoreCase("SSUI") || !TextUtils.isEmpty(SystemPropertyUtil.getProperty("ro.ssui.product", ""))) {
                // 中兴、FreemeOS、SSUI
                owner.provider = new ZteOaidProvider(context, Defaults2.getListener());
            }

            // No matching provider means OAID is unavailable, which is reported as a failure with
            // no provider.
            if (owner.provider == null) {
                owner.notifyResult(false, null);
                return;
            }

            // A ready provider answers synchronously: isExpired true reports success with the
            // provider, and false reports failure. Otherwise setListener starts its asynchronous
            // lookup, whose result arrives through the shared listener. Example: OaidProvider2
            // returns false from isReady, so on OPPO, REALME and ONEPLUS devices the run always
            // takes the setListener branch.
            if (owner.provider.isReady()) {
                if (owner.provider.isExpired()) {
                    owner.notifyResult(true, owner.provider);
                    return;
                } else {
                    owner.notifyResult(false, null);
                    return;
                }
            } else {
                owner.provider.setListener(Defaults2.getListener());
            }

        } catch (Throwable e) {
            // Any throw, including one from a provider constructor or a property read, is logged
            // and ends the task without calling the callback.
            LogUtil.logThrowable(e);
        }
    }
}

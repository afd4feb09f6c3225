package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Reads the OAID from the Lenovo/Motorola device-id service for an OaidSupplier, on a worker
 * thread, and hands the result to its callback (onSuccess or onFailure).
 */
final class OaidLoader {
    private static final String SERVICE_PACKAGE = "com.zui.deviceidservice";
    private final Context context;
    private volatile boolean released;

    OaidLoader(Context context, final DeviceIdCallback callback) {
        this.context = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String oaid = "";
                if (isSupported()) {
                    Intent intent = new Intent();
                    intent.setClassName(SERVICE_PACKAGE, SERVICE_PACKAGE + ".DeviceidService");
                    oaid = BinderIdReader.read(OaidLoader.this.context, intent, SERVICE_PACKAGE + ".IDeviceidInterface");
                }
                if (released || callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(oaid)) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(oaid);
                }
            }
        }, "OaidLoader").start();
    }

    /** Whether the device has the id service. */
    boolean isSupported() {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Stops delivering a result that has not come yet. */
    void release() {
        released = true;
    }
}

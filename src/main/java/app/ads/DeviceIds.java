package app.ads;

import android.content.Context;

/**
 * The app's own device id (a random id kept in a file, DeviceIdManager), for crash reports.
 */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static String getDeviceId(Context context) {
        try {
            return DeviceIdManager.INSTANCE.getDeviceId();
        } catch (Throwable t) {
            return "";
        }
    }
}

package app.ads;

import android.content.Context;
import android.os.Process;

import com.apm.insight.CrashType;
import com.apm.insight.entity.default_;

import org.json.JSONObject;

/**
 * Base of the crash reporters: processes a crash log of one crash type (adds the type, the time and
 * the app's common data) and tells the listener. Subclasses say whether to upload, retry or work
 * asynchronously.
 */
public abstract class CrashEventHandler {
    protected final CrashType crashType;
    protected final Context context;
    protected final CrashConfig crashConfig;
    protected final CrashListener listener;

    protected CrashEventHandler(CrashType crashType, Context context, CrashConfig crashConfig, CrashListener listener) {
        this.crashType = crashType;
        this.context = context;
        this.crashConfig = crashConfig;
        this.listener = listener;
    }

    /** Processes the log at one step of its handling; the base adds the crash type and time. */
    public default_ processCrashEvent(int event, default_ crashLog) {
        if (crashLog == null) {
            crashLog = new default_();
        }
        put(crashLog.getJson(), "crash_type", crashType.name());
        put(crashLog.getJson(), "event", event);
        put(crashLog.getJson(), "crash_time", System.currentTimeMillis());
        return crashLog;
    }

    /** Processes a whole crash log at once and tells the listener. */
    public default_ processCrash(default_ entity) {
        entity = processCrashEvent(0, entity);
        if (listener != null && (crashConfig == null || crashConfig.enabled)) {
            listener.onCrashProcessed(entity);
        }
        return entity;
    }

    /** Adds the package, process id and device id to the log. */
    protected void addCommonData(default_ entity) {
        if (entity == null) {
            return;
        }
        put(entity.getJson(), "package", context != null ? context.getPackageName() : null);
        put(entity.getJson(), "pid", Process.myPid());
        put(entity.getJson(), "device_id", DeviceIds.getDeviceId(context));
    }

    protected boolean shouldUpload() {
        return true;
    }

    protected boolean allowRetry() {
        return true;
    }

    protected boolean isAsync() {
        return false;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }
}

package app.ads;

import com.lib.sensors.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Reports that the app's process is alive: once at start, then every intervalMinutes when that is
 * above 0. The reports go to the app's event queue through SensorsTracker.
 */
public final class ProcessAliveUploader {
    private static final ProcessAliveUploader INSTANCE = new ProcessAliveUploader();

    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> task;
    private final long startTime = System.currentTimeMillis();

    private ProcessAliveUploader() {
    }

    public static ProcessAliveUploader getInstance() {
        return INSTANCE;
    }

    /** Starts (or restarts) the reports; a second start replaces the first schedule. */
    public synchronized void start(int intervalMinutes) {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("process", ProcessHolder.processName);
                    properties.put("alive_seconds", (System.currentTimeMillis() - startTime) / 1000);
                } catch (JSONException ignored) {
                }
                SensorsTracker.getInstance().trackEvent("process_alive", properties);
            }
        };
        if (intervalMinutes > 0) {
            task = scheduler.scheduleAtFixedRate(report, 0, intervalMinutes, TimeUnit.MINUTES);
        } else {
            task = scheduler.schedule(report, 0, TimeUnit.MILLISECONDS);
        }
    }
}

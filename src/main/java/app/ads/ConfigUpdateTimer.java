/*
 * Singleton that refreshes the remote config and the remote log on a fixed schedule.
 * scheduleUpdates() starts a single-thread scheduler whose task first runs after one full interval
 * and then once per interval.
 */
package app.ads;

import com.app.base.common.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ConfigUpdateTimer {

    private static final String TAG = "ConfigUpdateTimer";

    /**
     * The JVM builds INSTANCE once, on the first getInstance() call, and every caller gets that
     * same object.
     */
    private static class Holder {
        private static final ConfigUpdateTimer INSTANCE = new ConfigUpdateTimer();
    }

    private ConfigUpdateTimer() {}

    public static ConfigUpdateTimer getInstance() {
        return ConfigUpdateTimer.Holder.INSTANCE;
    }

    /**
     * 28800 seconds is 8 hours; used both as the first delay and as the period.
     */
    private static final long UPDATE_INTERVAL_SECONDS = 28800L;

    public void scheduleUpdates() {
        // Each call creates its own scheduler, so calling scheduleUpdates() twice runs the refresh
        // on two independent schedules.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "scheduleAtFixedRate", "run");
                RemoteConfigManager.requestConfig(null);
                RemoteConfigManager.fetchRemoteLog();
            }
        };
        // If the task throws, scheduleAtFixedRate stops all later runs of it.
        scheduler.scheduleAtFixedRate(task, UPDATE_INTERVAL_SECONDS, UPDATE_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }
}

// Stand-in for the AnyThink/TopOn ad SDK's TaskManager: runs the SDK's background tasks on one
// worker thread.
package com.anythink.core.common.task.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "anythink-task");
        t.setDaemon(true);
        return t;
    });

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}

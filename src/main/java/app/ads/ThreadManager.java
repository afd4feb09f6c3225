/*
 * Lazily created singleton wrapping one cached thread pool. post and postDelayed wrap a Runnable
 * in an IndexedTask that sleeps for the delay on a pool thread and then runs it. Delayed work
 * therefore holds a worker thread while it waits instead of being scheduled.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadManager {
    private static ThreadManager instance = null;
    private ExecutorService executor = null;

    protected ThreadManager() {
        // A cached pool creates threads as needed and reuses idle ones, so concurrent delayed
        // tasks each get their own thread.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public final void execute(IndexedTask task) {
        executor.execute(task);
    }

    public final void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * A null runnable is ignored. An interrupted sleep ends the wait early, and the runnable still
     * runs.
     */
    public final void postDelayed(Runnable runnable, final long delayMillis) {
        if(runnable != null){
            IndexedTask task = new IndexedTask() {
                @Override
                public final void execute() {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {}
                    runnable.run();
                }
            };
            // The index is the current time in whole seconds, cast to int; for example, 5500 ms
            // gives 5, so tasks posted within the same second share an index.
            task.setIndex(Long.valueOf(System.currentTimeMillis() / 1000).intValue());
            execute(task);
        }
    }
}

/*
 * Runs submitted tasks on one shared thread pool sized from the CPU count and reached through a
 * lazily built singleton; each submission can also print debug output when TopApp.sDebug1 is set.
 */
package app.ads;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {

    public ThreadPoolExecutor executor;

    public BackgroundExecutor() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Core size is cpuCount*2+1 and maximum cpuCount*2+2, so 4 cores give 9 core and 10
        // maximum threads; with the unbounded queue the pool in practice stays at core size, and
        // AbortPolicy rejects tasks once the pool is shut down.
        int threadCount = cpuCount * 2 + 1 + 1;
        executor = new ThreadPoolExecutor(
                threadCount - 1,
                threadCount,
                10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * builds the instance exactly once.
     */
    private static class InstanceHolder {
        private static final BackgroundExecutor instance = new BackgroundExecutor();
    }

    public static BackgroundExecutor getInstance() {
        return InstanceHolder.instance;
    }

    public void execute(Runnable command) {
        executor.execute(command);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

}

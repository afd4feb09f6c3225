/*
 * Shared pool with zero core threads: tasks queue behind one worker until 2048 are waiting, then
 * up to three threads run, and further tasks are silently dropped.
 */
package app.ads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutors {
    public final static ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(2048), new ThreadPoolExecutor.DiscardPolicy());
}

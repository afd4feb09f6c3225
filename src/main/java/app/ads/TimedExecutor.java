/*
 * RxJava scheduler driven by a virtual clock: scheduled tasks wait in a priority queue and run
 * only when triggerActions or an advance method is called, on the calling thread. Tasks are
 * ordered by due time, then by scheduling order. Disposing a returned Disposable removes that one
 * task, while disposing a worker leaves its tasks queued but skips them when due.
 */
package app.ads;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TimedExecutor extends Scheduler {
    final Queue<TimedRunnable> queue = new PriorityBlockingQueue<>(11);
    /**
     * Incremented per scheduled task; breaks ties so tasks due at the same time run in the order
     * they were scheduled.
     */
    long sequence;
    /**
     * Virtual time in nanoseconds; starts at 0 or at the constructor's time and changes only in
     * runDueTasks.
     */
    volatile long nanoTime;

    public TimedExecutor() {
    }

    public TimedExecutor(long time, TimeUnit unit) {
        this.nanoTime = unit.toNanos(time);
    }

    @Override
    public long now(@NonNull TimeUnit unit) {
        return unit.convert(this.nanoTime, TimeUnit.NANOSECONDS);
    }

    static final class TimedRunnable implements Comparable<TimedRunnable> {
        final long time;
        final Runnable runnable;
        final Worker2 worker;
        final long count;
        TimedRunnable(Worker2 worker, long time, Runnable runnable, long count) {
            this.time = time;
            this.runnable = runnable;
            this.worker = worker;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable timedRunnable) {
            long time = this.time;
            long otherTime = timedRunnable.time;
            if (time == otherTime) {
                return ObjectHelper.compare(this.count, timedRunnable.count);
            }
            return ObjectHelper.compare(time, otherTime);
        }

        @Override
        public String toString() {
            return String.format("TimedRunnable(time = %d, run = %s)", this.time, this.runnable.toString());
        }
    }

    /**
     * Tasks added while this loop runs are still picked up if due by targetTime. Setting the clock
     * to each task's time first makes now() inside the task return that time; afterwards the clock
     * is set to targetTime, e.g. a task at 5s with target 8s runs at 5s and leaves the clock at
     * 8s.
     */
    private void runDueTasks(long targetTime) {
        while (true) {
            TimedRunnable timedRunnable = this.queue.peek();
            if (timedRunnable == null) {
                break;
            }
            long time = timedRunnable.time;
            if (time > targetTime) {
                break;
            }
            // Immediate tasks carry time 0, so they sort before delayed ones and keep the clock at
            // its current value instead of moving it back to 0.
            if (time == 0) {
                time = this.nanoTime;
            }
            this.nanoTime = time;
            this.queue.remove(timedRunnable);
            if (!timedRunnable.worker.disposed) {
                timedRunnable.runnable.run();
            }
        }
        this.nanoTime = targetTime;
    }

    final class RemoveTask implements Runnable {
        final TimedRunnable task;

        RemoveTask(TimedRunnable timedRunnable) {
            this.task = timedRunnable;
        }

        @Override
        public void run() {
            TimedExecutor.this.queue.remove(this.task);
        }
    }

    final class Worker2 extends Scheduler.Worker {
        volatile boolean disposed;

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable runnable) {
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // Time 0 marks the task as due at the next triggerActions or advance.
            TimedRunnable timedRunnable = new TimedRunnable(Worker2.this, 0, runnable, TimedExecutor.this.sequence++);
            TimedExecutor.this.queue.add(timedRunnable);
            return Disposables.fromRunnable(new RemoveTask(timedRunnable));
        }

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable runnable, long delay, @NonNull TimeUnit timeUnit) {
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // Due time is the current virtual time plus the delay: at clock 2s a 3s delay is due
            // at 5s.
            TimedRunnable timedRunnable = new TimedRunnable(this, TimedExecutor.this.nanoTime + timeUnit.toNanos(delay), runnable, TimedExecutor.this.sequence++);
            TimedExecutor.this.queue.add(timedRunnable);
            return Disposables.fromRunnable(new RemoveTask(timedRunnable));
        }

        @Override
        public long now(@NonNull TimeUnit timeUnit) {
            return TimedExecutor.this.now(timeUnit);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        /**
         * Only flags the worker; its queued tasks stay until they come due and are then dropped.
         */
        @Override
        public void dispose() {
            this.disposed = true;
        }
    }

    @NonNull
    @Override
    public Scheduler.Worker createWorker() {
        return new Worker2();
    }

    public void triggerActions() {
        runDueTasks(this.nanoTime);
    }

    /**
     * The argument is an absolute clock value, not an offset; advanceTimeIncrement adds its delay
     * to the current time first.
     */
    public void advanceTimeBy(long time, TimeUnit timeUnit) {
        runDueTasks(timeUnit.toNanos(time));
    }

    public void advanceTimeIncrement(long delay, TimeUnit timeUnit) {
        advanceTimeBy(this.nanoTime + timeUnit.toNanos(delay), TimeUnit.NANOSECONDS);
    }
}

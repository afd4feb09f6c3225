/*
 * Pausable countdown driven by Handler messages on the Looper of the thread that builds it. The
 * timer is paused whenever pausedRemaining is above zero; start moves the initial duration into
 * that field, and resume turns it into an absolute stop time and posts the first tick at once.
 * Each tick then reads getRemaining, calls onTick, and posts the next tick, until the remaining
 * time reaches zero and onFinish runs. pause stores the remaining time and removes pending ticks,
 * so a later resume continues from where it stopped.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.DebugReporter;

/**
 * 倒计时
 */
public abstract class CountdownTimer {
    /**
     * The only message type; cancel removes all pending messages of this kind.
     */
    private static final int MSG_TICK = 1;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the
     * constructing thread, and every callback runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Locks the same monitor as the synchronized start method, so a tick never overlaps
            // with start.
            synchronized (CountdownTimer.this) {
                final long millisLeft = getRemaining();

                // Runs only when TopApp.sDebug1 is set: it calls TopApp.disableHiddenWarningShow,
                // reports TopApp.getFuse under the key "fuse" and prints a line; each later block
                // of this form does the same.
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // Time is up: pending ticks are removed before onFinish, so no stray tick fires
                // after finishing.
                if (millisLeft <= 0) {
                    cancel();

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugReporter.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                    onFinish();

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugReporter.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                } else if (millisLeft < countdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugReporter.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                } else {
                    // Taken before onTick so that the time spent inside onTick is subtracted from
                    // the next delay.
                    long lastTickStart = SystemClock.elapsedRealtime();

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugReporter.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                    onTick(millisLeft);

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugReporter.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }


                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugReporter.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countdownInterval;

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugReporter.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        DebugReporter.report("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }

                }
            }
        }
    };
    /**
     * Gap in milliseconds between onTick calls.
     */
    private final long countdownInterval;
    /**
     * Absolute time on the SystemClock.elapsedRealtime clock at which the running countdown
     * reaches zero; set only by resume.
     */
    private long stopTimeInFuture;
    /**
     * Duration that resume starts counting from; it starts as the full duration.
     */
    private long remainingMillis;
    /**
     * Remaining time saved while paused; a value above zero is what marks the timer as paused, and
     * resume resets it to zero.
     */
    private long pausedRemaining;
    /**
     * 总时长
     */
    private final long millisInFuture;

    public abstract void onTick(long remainingMillis);

    public abstract void onFinish();

    /**
     * If the duration is zero or less, onFinish runs at once and the timer is left unpaused;
     * otherwise the duration is parked in pausedRemaining. With autoStart the countdown then
     * begins immediately; without it, the timer stays paused until resume is called.
     */
    public final synchronized CountdownTimer start() {
        if (remainingMillis <= 0) {
            onFinish();
        } else {
            pausedRemaining = remainingMillis;
        }
        if (autoStart) {
            resume();
        }
        return this;
    }

    private boolean autoStart;

    /**
     * Saves the remaining time and drops pending ticks. If the remaining time is already 0,
     * pausedRemaining stays 0, so the timer does not count as paused afterwards.
     */
    public void pause() {
        if (isRunning()) {
            pausedRemaining = getRemaining();
            cancel();
        }
    }

    /**
     * Only the inverse of isPaused, so it also reports true before start and after the countdown
     * has ended.
     */
    public boolean isRunning() {
        return !isPaused();
    }

    public boolean isFinished() {
        return getRemaining() <= 0L;
    }

    public boolean isPaused() {
        return pausedRemaining > 0L;
    }

    /**
     * Has an effect only while paused. It sets the stop time from the saved remaining time and
     * posts a tick with no delay, so onTick fires right away.
     */
    public void resume() {
        if (isPaused()) {
            remainingMillis = pausedRemaining;
            stopTimeInFuture = SystemClock.elapsedRealtime() + remainingMillis;
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
            pausedRemaining = 0L;
        }
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    /**
     * Total duration minus time left; for a 10000 ms timer with 3500 ms left this gives 6500.
     */
    public long getElapsed() {
        return millisInFuture - getRemaining();
    }

    /**
     * The timer does not run until start is called, and it runs then only when autoStart is true.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval, boolean autoStart) {
        remainingMillis = millisInFuture;

        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
        this.autoStart = autoStart;

    }

    /**
     * While paused, returns the saved value. Otherwise it returns the stop time minus now, clamped
     * at 0; before the first resume the stop time is 0, so the result is 0.
     */
    public long getRemaining() {


        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugReporter.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        if (isPaused()) {



            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugReporter.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            return pausedRemaining;
        } else {
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();


            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugReporter.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            if (millisLeft < 0)
                millisLeft = 0;


            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugReporter.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            return millisLeft;
        }
    }

    /**
     * Removes only queued ticks and leaves pausedRemaining unchanged, so it does not change
     * whether the timer counts as paused.
     */
    public final void cancel() {
        handler.removeMessages(MSG_TICK);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugReporter.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

    }
}

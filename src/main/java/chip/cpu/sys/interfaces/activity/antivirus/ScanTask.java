/*
 * Steps through a list of package paths one at a time on a shared background thread, waiting 200
 * ms between steps. Each step reports the path and its fraction of the list to a callback. A step
 * is a message whose obj is the index to process. Handling it reports progress, then queues the
 * next index, or signals completion after the last one. pause only sets a flag, so the running
 * step saves the next index instead of queueing it, and resume requeues from that saved index.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.util.List;

public class ScanTask extends Handler {

    /**
     * Static and started in the static block, so every ScanTask runs its handler on this one
     * thread.
     */
    private static HandlerThread scanThread = new HandlerThread("scan_task_thread");

    private static final int MSG_SCAN = 888;
    public static final int MSG_APP_REMOVED = 274;
    private static final int DELAY_MS = 200;

    private ScanCallback callback;
    private List<String> paths;

    /**
     * Both methods are called on scanThread, not the main thread, so implementations must hand UI
     * updates to the main thread.
     */
    interface ScanCallback {
        void onProgress(float progress, String path);

        void onFinished();
    }

    static {
        scanThread.start();
    }

    /**
     * Expects a non-empty list: the first step always reads index 0. The list's size must not
     * change during a scan, because each step checks the next index against paths.size().
     */
    public ScanTask(List<String> paths, ScanCallback callback) {
        super(scanThread.getLooper());
        this.callback = callback;
        this.paths = paths;
    }

    public void start() {
        // Removing any pending step first keeps a repeated start from running two step chains side
        // by side.
        removeMessages(MSG_SCAN);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        sendMessageDelayed(Message.obtain(this, MSG_SCAN, 0), DELAY_MS);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void cancel() {
        removeMessages(MSG_SCAN);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    private boolean paused;
    private int pausedIndex;

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_SCAN:
                // obj holds the index as a boxed Integer, and start sends 0. Progress is i / size,
                // so with 4 paths the reports are 0, 0.25, 0.5 and 0.75. The value 1.0 only comes
                // from the callback's finish handling.
                int i = (int) msg.obj;
                if (callback != null) {
                    callback.onProgress((i) / (float) paths.size(), paths.get(i));
                }

                if (i + 1 < paths.size()) {
                    // When paused, the next index is saved and no message is queued, so the chain
                    // stops here until resume.
                    if (paused) {
                        pausedIndex = i + 1;
                    } else {
                        sendMessageDelayed(Message.obtain(this, MSG_SCAN, i + 1), DELAY_MS);
                    }
                } else {
                    // Clearing paused at the end keeps a pause requested during the last step from
                    // stalling the next start after its first step.
                    paused = false;
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
                break;
        }
    }

    /**
     * Takes effect at the next handled step: the current step still reports its progress, and only
     * then is the chain held.
     */
    public void pause() {
        paused = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Does nothing unless paused. Restarts at the saved index, but only if that index is within
     * the path list. A step still queued from before the pause goes on by itself instead.
     */
    public void resume() {
        if (!paused) {
            return;
        }
        if (pausedIndex >= 0 && pausedIndex < paths.size()) {
            paused = false;
            if (!hasMessages(MSG_SCAN)) {
                sendMessageDelayed(Message.obtain(this, MSG_SCAN, pausedIndex), DELAY_MS);
            }
        }
    }
}

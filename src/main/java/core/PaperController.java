package core;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * Brings up the main screen's pages once the activity has started: unless the screen was opened
 * with the paper (keep-alive) disabled, it first has the activity start the keep-alive service
 * with its notification, then reports the pages ready.
 */
public class PaperController {

    public interface Callback {
        void onPaperReady();

        void killAppProcessImpl(com.fanjun.keeplive.static_ foreground);

        void onAccelerate();
    }

    private final MainActivity activity;
    private boolean disablePaper;
    private boolean ready;

    public PaperController(MainActivity activity) {
        this.activity = activity;
        // Posted, so the activity finishes onCreate (and handles its intent) first.
        new Handler(Looper.getMainLooper()).post(this::start);
    }

    public void setDisablePaper(boolean disablePaper) {
        this.disablePaper = disablePaper;
    }

    private void start() {
        if (ready || activity.isFinishing()) {
            return;
        }
        ready = true;
        if (!disablePaper) {
            ApplicationInfo info = activity.getApplicationInfo();
            String name = String.valueOf(activity.getPackageManager().getApplicationLabel(info));
            activity.killAppProcessImpl(new com.fanjun.keeplive.static_(name, "正在保护您的手机", info.icon));
        }
        activity.onPaperReady();
    }
}

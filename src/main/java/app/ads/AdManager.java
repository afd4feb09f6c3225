package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the app's conversion events to the advertisers' attribution SDKs and API. The events
 * of start-up wait until {@link #flushPending()}, which the splash calls once the permission
 * requests are answered, so that reporters that need the phone state permission can start.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PhonePermissionChecker> reporters = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * One reporter per attribution channel; each checks its own ids in the config and logs why
     * it does not start when they are missing.
     */
    public synchronized void init(ActionConfig config) {
        reporters.clear();
        reporters.add(new ActionApiReporter(config));
        reporters.add(new GdtActionAdapter(config));
        reporters.add(new JrttActionReporter(config));
        reporters.add(new PddSdk(config));
    }

    /**
     * Queues the start-up events: each reporter starts without waiting for the permission, then
     * reports the app start and the activation.
     */
    public synchronized void start() {
        pending.add(new Runnable() {
            @Override
            public void run() {
                for (PhonePermissionChecker reporter : snapshot()) {
                    reporter.onInit(false);
                    reporter.onEventStartApp();
                    reporter.onEventActive();
                }
            }
        });
    }

    /**
     * Queues the start of the reporters that need the phone state permission, for the main page.
     */
    public synchronized void init() {
        pending.add(new Runnable() {
            @Override
            public void run() {
                for (PhonePermissionChecker reporter : snapshot()) {
                    reporter.onInit(true);
                }
            }
        });
    }

    /**
     * Runs the queued events on the main thread, in the order they were queued.
     */
    public void flushPending() {
        final List<Runnable> tasks;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable task : tasks) {
                    task.run();
                }
            }
        });
    }

    /**
     * An ad was shown to the user: the key conversion, which each reporter sends once.
     */
    public void recordAdShown() {
        for (PhonePermissionChecker reporter : snapshot()) {
            reporter.onEventPurchase();
        }
    }

    /**
     * The shown ad was closed; the conversion was already counted when it was shown.
     */
    public void dismissAd() {
    }

    private synchronized List<PhonePermissionChecker> snapshot() {
        return new ArrayList<>(reporters);
    }
}

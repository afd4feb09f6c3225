/*
 * Lazily created singleton that receives crash callbacks from the com.apm.insight library through
 * its return_ interface. init stores the session id, extra info and report sink, and submits a
 * Runnable to TaskRunner only on its first call.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apm.insight.CrashType;
import com.apm.insight.return_;

public class CrashHandler implements return_ {

    private volatile static CrashHandler instance;
    private volatile String sessionId;
    private volatile ExtraInfo extraInfo;
    private volatile ReportSink reportSink;
    private volatile boolean initialized = false;

    private CrashHandler() {
    }

    /**
     * Double-checked locking: the volatile instance field makes other threads see a fully
     * constructed object, and the second null check stops two threads that both passed the first
     * check from each creating one.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void onStart() {
    }

    public void onCrashDetails(CrashType crashType, long crashTime, String crashKey) {
    }

    @Override
    public void default__4(@NonNull CrashType type, @Nullable String log, @Nullable Thread thread) {
        if (type.equals(CrashType.NATIVE)) {

        }
    }

    public void onSessionChanged(String sessionId) {
    }


    /**
     * The three fields are replaced on every call, including repeated ones; the initialized flag
     * gates only the task submission below.
     */
    public void init(String sessionId, ExtraInfo extraInfo, ReportSink reportSink) {
        this.sessionId = sessionId;
        this.extraInfo = extraInfo;
        this.reportSink = reportSink;

        if (initialized) {
            return;
        }
        initialized = true;
        TaskRunner.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {

                    }
                }
        );
    }

}

package ads;

import android.os.SystemClock;

/**
 * The user's online time as the server counted it, and when it was set.
 */
public class UserOnlineTimer {

    private static final UserOnlineTimer INSTANCE = new UserOnlineTimer();

    private int onlineTime;
    private long setAt;

    public static UserOnlineTimer getInstance() {
        return INSTANCE;
    }

    public synchronized void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
        this.setAt = SystemClock.elapsedRealtime();
    }
}

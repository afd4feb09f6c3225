package chip.cpu.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The keep-alive handler of the app's secondary process (PathConfig.handlerClasses maps the process to
 * it): a started service that asks to be restarted when the system stops it.
 */
public class SS extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

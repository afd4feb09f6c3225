package confuse;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.ads.ConfigHolder;
import app.ads.ConfigState;
import app.ads.SplashSource;

import chip.cpu.sys.constant.PrefKeys;

import com.lib.common.ActivityStack;
import com.lib.common.utils.SharedPrefs;

/**
 * Starts the external popup (PromptPopupActivity, under a random SGA name) for the system
 * broadcasts that are its sources: home key 6, unlock 7, network change 8, power connected 9 and
 * power disconnected 10. These implicit broadcasts reach no manifest receiver, so it is registered
 * when the app starts. A popup comes only while the guide config is on and holds the source's
 * content, the source's "不再提示" flag is not set and no screen of the app is in front.
 */
public class PromptPopupTrigger extends BroadcastReceiver {

    public static void register(Application app) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        app.registerReceiver(new PromptPopupTrigger(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int source = sourceOf(intent);
        ConfigState config = ConfigHolder.configState;
        // the network state replayed on registering is no change
        if (source == 0 || isInitialStickyBroadcast() || config == null || !config.enabled
                || config.getInfo(source) == null
                || SharedPrefs.getInstance(PrefKeys.PREF_CLEANER_CACHE).getLong(PrefKeys.PREF_EXTERNAL_NEVER_NOTIFY + source) > 0
                || ActivityStack.getInstance().hasStartedActivities()) {
            return;
        }
        Intent popup = new Intent(context, PromptPopupActivity.randomActivityClass());
        SplashSource.putSourceToIntent(popup, source);
        context.startActivity(popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static int sourceOf(Intent intent) {
        switch (String.valueOf(intent.getAction())) {
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                return "homekey".equals(intent.getStringExtra("reason")) ? SplashSource.SOURCE_SLOT_6 : 0;
            case Intent.ACTION_USER_PRESENT:
                return SplashSource.SOURCE_SLOT_7;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                return SplashSource.SOURCE_SLOT_8;
            case Intent.ACTION_POWER_CONNECTED:
                return SplashSource.SOURCE_SLOT_9;
            case Intent.ACTION_POWER_DISCONNECTED:
                return SplashSource.SOURCE_SLOT_10;
            default:
                return 0;
        }
    }
}

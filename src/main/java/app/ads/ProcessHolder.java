package app.ads;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * The name of the process this code runs in; PathConfig picks each process's files by it. init
 * must run first (PathConfig throws while it is null).
 */
public final class ProcessHolder {
    public static volatile String processName;

    private ProcessHolder() {
    }

    public static String init(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                    if (p.pid == Process.myPid()) {
                        name = p.processName;
                        break;
                    }
                }
            }
        }
        processName = name != null ? name : context.getPackageName();
        return processName;
    }
}

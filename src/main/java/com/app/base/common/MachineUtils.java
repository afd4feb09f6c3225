package com.app.base.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Device and network facts. The one class behind both MachineUtils names of the code: the
 * com.lib.common.utils callers name the same checks isNetworkAvailable, isLargeScreen,
 * shouldIgnoreStatusBar, isNavBarVisible and useRealSize.
 */
public class MachineUtils {

    /** Whether the screen helpers report the real (full) screen size rather than the usable one. */
    public static boolean needFixScreenSize = false;
    /** The same choice under the other ScreenUtils' name. */
    public static boolean useRealSize = false;
    /** Display.getSize(Point) came with Android 3.2 (API 13). */
    public static final boolean supportsDisplayGetSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;

    /** True when there is a connected network. */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkOk(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /** The first IPv4 address of an interface that is up and not the loopback, or "". */
    public static String getIp(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isDebugMode(Application application) {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** OAID stands in for the IMEI from Android 10 on, where apps can no longer read the IMEI. */
    public static boolean isOaidSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** True on a large or extra-large screen, which has its own status bar height. */
    public static boolean inViews() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen() {
        return inViews();
    }

    /** True when the context is an activity shown full screen, which has no status bar to leave room for. */
    public static boolean inWidth(Context context) {
        return context instanceof Activity && ((Activity) context).getWindow() != null
                && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean shouldIgnoreStatusBar(Context context) {
        return inWidth(context);
    }

    /** Whether the system shows an on-screen navigation bar. */
    public static boolean hasNavigationBarShown() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static boolean isNavBarVisible() {
        return hasNavigationBarShown();
    }
}

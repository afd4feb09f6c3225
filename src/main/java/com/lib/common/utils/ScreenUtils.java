/*
 * Caches metrics of the default display in static fields and converts between dp and px. init
 * fills density, the usable size, the full size read through reflective getRealSize, touch slop
 * and navigation bar size, and loads the status bar height once. Getters only read these cached
 * values, so init must run first; until then density is 1 and sizes are 0. MachineUtils flags
 * decide whether getters report full or usable size and whether nav bar sizes count.
 */
package com.lib.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.app.base.common.MachineUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {

    private static int realWidth;
    private static int realHeight;
    public static int touchSlop = 15;
    public static float density = 1;
    public static float scaledDensity;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    private static int navBarWidth;
    private static int navBarHeight;
    private static Point sizePoint = new Point();
    private static Class displayClass = null;
    private static Method realWidthMethod = null;
    private static Method realHeightMethod = null;
    private static final int DEFAULT_STATUS_BAR_DP = 25;
    public static final int LANDSCAPE_FLAG = 1;
    public static final int SIZE_MODE_FLAG = 2;
    public static int orientation;

    public static int reservedInt;

    /**
     * -1 means not loaded yet; init loads only while it is negative, and loading always leaves a
     * value of at least 0, so the lookup happens once per process.
     */
    public static int statusBarHeight = -1;

    // Reads the status bar height from the internal dimension resources via reflection
    private static void loadStatusBarHeight(Context context) {

        Field field = null;
        Object instance = null;

        try {

            Class targetClass = Class.forName("com.android.internal.R$dimen");
            instance = targetClass.newInstance();
            // On large screens the large variant is tried first; if it is absent, field stays null
            // and the plain dimension is used instead.
            if (MachineUtils.isLargeScreen()) {
                try {
                    field = targetClass.getField("status_bar_height_large");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            if (field == null) {
                field = targetClass.getField("status_bar_height");
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (field != null && instance != null) {
            try {
                // The static field holds a resource id; its string form is parsed back to an int
                // and resolved to pixels for the current density.
                int i = Integer.parseInt(field.get(instance).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(i);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // With density 2, dp2px(25) is 50 and dp2px(50) is 100. When the bar is ignored, a height
        // of 60 becomes 0 but 40 is kept. Otherwise an unread -1, 0 or anything above 100 becomes
        // 50.
        if (MachineUtils.shouldIgnoreStatusBar(context) && statusBarHeight > dp2px(DEFAULT_STATUS_BAR_DP)) {
            statusBarHeight = 0;
        } else if (statusBarHeight <= 0 || statusBarHeight > dp2px(2 * DEFAULT_STATUS_BAR_DP)) {
            statusBarHeight = dp2px(DEFAULT_STATUS_BAR_DP);
        }
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds half up for positive values: 10.5dp at density 1.5
        // is 15.75, giving 16.
        return (int) (dp * density + 0.5f);
    }

    public static boolean hasNavigationBar() {
        // Full size exceeds usable size when system decorations take space; before init both are
        // 0, so this is false.
        return realHeight > screenHeight || realWidth > screenWidth;
    }

    public static int dp2pxExact(float dp) {
        // Truncates instead of rounding: 10.5dp at density 1.5 gives 15.
        return (int) (dp * density);
    }

    public static int px2dpExact(float px) {
        return (int) (px / density);
    }

    public static int px2dp(float px) {
        return (int) (px / density + 0.5f);
    }

    public static void updateNavBarSize(Context context) {
        // These are 0 when the real-size lookup failed, because init then copies the usable size
        // into the real size.
        navBarWidth = realWidth - screenWidth;
        navBarHeight = realHeight - screenHeight;
        orientation = getOrientation();
    }

    public static int getNavBarHeight() {
        // Returns 0 unless full-size mode is on and the bar is visible.
        if (MachineUtils.useRealSize && MachineUtils.isNavBarVisible()) {
            return navBarHeight;
        }
        return 0;
    }

    @SuppressLint("NewApi")
    public static void init(Context context) {

        if (context == null || context.getResources() == null) {
            return;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        densityDpi = dm.densityDpi;

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        // Older platforms lack getSize, so the deprecated per-axis getters are used.
        if (MachineUtils.supportsDisplayGetSize) {
            display.getSize(sizePoint);
            screenWidth = sizePoint.x;
            screenHeight = sizePoint.y;
        } else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }

        try {
            Class<?> clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealSize", Point.class);
            Point realPoint = new Point();
            method.invoke(display, realPoint);
            realWidth = realPoint.x;
            realHeight = realPoint.y;
        } catch (Throwable t) {
            realWidth = screenWidth;
            realHeight = screenHeight;
        }

        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (configuration != null) {
                touchSlop = configuration.getScaledTouchSlop();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Must run after both sizes are set, since it subtracts them.
        updateNavBarSize(context);

        if (statusBarHeight < 0) {
            loadStatusBarHeight(context);
        }

    }

    public static int getRealWidth(Context ctx) {
        int rawWidth = 0;

        if (ctx != null) {
            try {
                Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay();
                // The reflected class is cached and shared with getRealHeight; each method is
                // looked up once.
                if (displayClass == null) {
                    displayClass = Class.forName("android.view.Display");
                }
                if (realWidthMethod == null) {
                    realWidthMethod = displayClass.getMethod("getRealWidth");
                }
                rawWidth = (Integer) realWidthMethod.invoke(display);
            } catch (Exception e) {
            }
        }

        // 0 marks a failed lookup; the fallback is the cached usable width, which is still 0
        // before init.
        if (rawWidth == 0) {
            rawWidth = screenWidth;
        }

        return rawWidth;
    }

    public static int getOrientation() {
        // A width reduced by a bar at the side counts as landscape; otherwise, including when
        // there is no bar, SIZE_MODE_FLAG is returned.
        if (realWidth > screenWidth) {
            return LANDSCAPE_FLAG;
        } else {
            return SIZE_MODE_FLAG;
        }
    }

    public static int getRealHeight(Context ctx) {
        int rawHeight = 0;

        if (ctx != null) {
            // The display lookup sits outside the try, so only reflection failures fall back to
            // the cached height.
            Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName("android.view.Display");
                }
                if (realHeightMethod == null) {
                    realHeightMethod = displayClass.getMethod("getRealHeight");
                }
                rawHeight = (Integer) realHeightMethod.invoke(display);
            } catch (Exception e) {
            }
        }

        if (rawHeight == 0) {
            rawHeight = screenHeight;
        }

        return rawHeight;
    }

    public static int getStatusBarHeight(Context context) {
        // The context is not used; the cached value is returned, which is -1 before init.
        return statusBarHeight;
    }

    public static int getWidthPixels() {
        if(MachineUtils.useRealSize) {
            return realWidth;
        }
        return screenWidth;
    }

    public static int getNavBarWidth() {
        if (MachineUtils.useRealSize && MachineUtils.isNavBarVisible()) {
            return navBarWidth;
        } else {
            return 0;
        }
    }

    public static boolean isPortrait() {
        // Uses the full size, so before init both are 0 and this returns false.
        return realHeight > realWidth;
    }

    public static int getHeightPixels() {
        if (MachineUtils.useRealSize) {
            return realHeight;
        }
        return screenHeight;
    }
}

/*
 * Caches display metrics in static fields so other code can read screen, navigation bar and status
 * bar sizes without a Context. init must run first: it fills density, the usable and real sizes
 * and the touch slop, derives the navigation bar size and orientation from the gap between real
 * and usable sizes, and resolves the status bar height once. Before init, the sizes are 0 and
 * density is 1. getRealWidth and getRealHeight query the display by reflection on every call and
 * cache only the Method handles.
 */
package com.app.base.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 屏幕宽高，边距，虚拟键处理
 */
public class ScreenUtils {
    public static int screenWidth;

    public static int screenHeight;

    /**
     * 真实宽度
     */
    private static int realWidth;

    /**
     * 真实高度
     */
    private static int realHeight;

    /**
     * navigationBar宽度
     */
    private static int navigationBarWidth;

    /**
     * navigationBar高度
     */
    private static int navigationBarHeight;

    /**
     * 屏幕的密度
     */
    public static float density = 1f;

    /**
     * 字体的缩写因子
     */
    public static float scaledDensity;

    /**
     * 状态栏高度
     */
    public static int statusBarHeight = -1;

    public static int statusBarOffset;

    public static int densityDpi;

    /**
     * Set by initNavigationBarSize to one of the two ORIENTATION constants below.
     */
    public static int screenOrientation;

    public static final int ORIENTATION_LANDSCAPE = 2;

    public static final int ORIENTATION_PORTRAIT = 1;


    /**
     * 默认状态栏高度(dp)
     */
    private static final int DEFAULT_STATUS_BAR_DP = 25;

    /**
     * Reused by every init call as the target of Display.getSize.
     */
    private static Point realSizePoint = new Point();

    /**
     * Pixel value used until init reads the scaled touch slop from ViewConfiguration.
     */
    public static int touchSlop = 15;

    /**
     * Reflection handles, filled lazily by getRealWidth and getRealHeight so each lookup happens
     * once.
     */
    private static Class displayClass = null;

    private static Method getRealWidthMethod = null;

    private static Method getRealHeightMethod = null;

    /**
     * 获取状态栏高度
     */
    private static void initStatusBarHeight(Context context) {
        Class<?> c;
        Object obj = null;
        Field field = null;
        try {
            // Reads the resource id of the status bar dimension from the internal R$dimen class by
            // reflection. When MachineUtils.inViews() holds, the large variant is tried first,
            // with the plain field as fallback.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            if (MachineUtils.inViews()) {
                try {
                    field = c.getField("status_bar_height_large");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (field == null) {
                field = c.getField("status_bar_height");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (field != null && obj != null) {
            try {
                // The static field holds a resource id, which the current resources turn into
                // pixels.
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // With MachineUtils.inWidth true, a height above 25 dp becomes 0. Otherwise anything
        // outside (0, 50 dp] becomes 25 dp. E.g. at density 2 with inWidth false, a read of 48 px
        // is kept, while 0 or 120 px becomes 50 px.
        if (MachineUtils.inWidth(context) && (statusBarHeight > dp2px(DEFAULT_STATUS_BAR_DP))) {
            statusBarHeight = 0;
        } else if (!(statusBarHeight > 0 && statusBarHeight <= dp2px(50))) {
            statusBarHeight = dp2px(DEFAULT_STATUS_BAR_DP);
        }
    }

    /**
     * 初始化navigation bar高度
     */
    public static void initNavigationBarSize(Context context) {
        // Reads the sizes that init has just set, so it must run after them. E.g. real 1080x2340
        // and usable 1080x2210 give a bar 0 px wide and 130 px tall.
        navigationBarWidth = realWidth - screenWidth;
        navigationBarHeight = realHeight - screenHeight;

        screenOrientation = getScreenOrientation();
    }

    /**
     * 是否有navigation bar
     */
    public static boolean hasNavigationBar() {
        // A gap on either axis counts.
        return realHeight > screenHeight || realWidth > screenWidth;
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
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Display.getSize is used when MachineUtils allows it, otherwise the older getWidth and
        // getHeight.
        if (MachineUtils.supportsDisplayGetSize) {
            display.getSize(realSizePoint);
            screenWidth = realSizePoint.x;
            screenHeight = realSizePoint.y;
        } else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }

        // getRealSize is called by reflection. If that fails, the real size equals the usable
        // size, so both navigation bar sizes become 0 and the orientation becomes portrait.
        try {
            Class<?> c = Class.forName("android.view.Display");
            Point point = new Point();
            Method method = c.getMethod("getRealSize", Point.class);
            method.invoke(display, point);
            realWidth = point.x;
            realHeight = point.y;
        } catch (Throwable t) {
            realWidth = screenWidth;
            realHeight = screenHeight;
        }

        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (configuration != null) {
                touchSlop = configuration.getScaledTouchSlop();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Order matters here: initNavigationBarSize reads the sizes set above, and the status bar
        // checks use dp2px, which needs density.
        initNavigationBarSize(context);

        // statusBarHeight starts at -1, so it is resolved only on the first init, and later calls
        // keep that value.
        if (statusBarHeight < 0) {
            initStatusBarHeight(context);
        }
    }

    /**
     * Rounds half up for positive values, e.g. 25 dp at density 2.625 is 65.625 + 0.5, which gives
     * 66 px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * Truncates instead, so the same 65.625 gives 65.
     */
    public static int dp2pxNoRound(float dp) {
        return (int) (dp * density);
    }

    /**
     * Truncates, e.g. 66 px at density 2.625 is 25.14, which gives 25.
     */
    public static int px2dp(float px) {
        return (int) (px / density);
    }

    public static int px2dpRounded(float px) {
        return (int) (px / density + 0.5f);
    }

    /**
     * 获取真实宽度
     */
    public static int getRealWidth(Context context) {
        // Falls back to screenWidth when the context is null, the reflective call fails, or it
        // returns 0.
        int mWidth = 0;
        if (context != null) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                if (displayClass == null) {
                    displayClass = Class.forName("android.view.Display");
                }
                if (getRealWidthMethod == null) {
                    getRealWidthMethod = displayClass.getMethod("getRealWidth");
                }
                mWidth = (Integer) getRealWidthMethod.invoke(display);
            } catch (Exception ignored) {
            }
        }
        return mWidth == 0 ? screenWidth : mWidth;
    }

    /**
     * 根据真实宽度与屏幕宽度判断屏幕方向
     */
    public static int getScreenOrientation() {
        // A side navigation bar makes the real width larger (landscape). Equal widths, as with a
        // bottom bar or when getRealSize failed, count as portrait.
        return realWidth > screenWidth ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
    }

    public static int getRealHeight(Context context) {
        // Same fallback rule as getRealWidth, using screenHeight.
        int mHeight = 0;

        if (context != null) {
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display mDisplay = mWindowManager.getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName("android.view.Display");
                }

                if (getRealHeightMethod == null) {
                    getRealHeightMethod = displayClass.getMethod("getRealHeight");
                }

                mHeight = (Integer) getRealHeightMethod.invoke(mDisplay);
            } catch (Exception ignored) {
            }
        }

        return mHeight == 0 ? screenHeight : mHeight;
    }

    public static int getStatusBarHeight(Context context) {
        // Ignores the context and returns the value cached by init, which is -1 before the first
        // init.
        return statusBarHeight;
    }

    /**
     * 获取手机的宽度
     *
     * @return screen width
     */
    public static int getScreenWidth() {
        // When MachineUtils' screen-size flag is set, this reports the real width, which includes
        // any side navigation bar; otherwise it reports the usable width.
        return MachineUtils.needFixScreenSize ? realWidth : screenWidth;
    }

    /**
     * 获取手机的navigation bar的宽度
     *
     * @return navigation bar width
     */
    public static int getNavigationBarWidth() {
        // 0 unless both MachineUtils conditions hold.
        return MachineUtils.needFixScreenSize && MachineUtils.hasNavigationBarShown() ? navigationBarWidth : 0;
    }

    /**
     * 真实高度是否大于真实宽度
     */
    public static boolean isRealHeightGreaterThanWidth() {
        return realHeight > realWidth;
    }

    /**
     * 获取手机的高度
     *
     * @return screen height
     */
    public static int getScreenHeight() {
        return MachineUtils.needFixScreenSize ? realHeight : screenHeight;
    }

    /**
     * 获取手机的navigation bar的高度
     *
     * @return navigation bar height
     */
    public static int getNavigationBarHeight() {
        return MachineUtils.needFixScreenSize && MachineUtils.hasNavigationBarShown() ? navigationBarHeight : 0;
    }
}

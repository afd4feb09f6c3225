/*
 * Wraps a view's context in a ContextThemeWrapper for the materialThemeOverlay style. That style
 * is resolved from the given attributes, default style attribute and default style resource. Any
 * android:theme or app:theme set in the attributes is then applied on top. When no overlay
 * resolves, or the context already carries that theme id, the original context is returned
 * unchanged.
 */
package app.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayUtils {

    /**
     * Order matters: index 0, android:theme, wins over index 1, app:theme, in getThemeFromAttrs.
     */
    private static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            R.attr.theme
    };
    private static final int[] OVERLAY_ATTRS = {
            R.attr.materialThemeOverlay
    };

    private ThemeOverlayUtils() {
    }

    /**
     * Inflate a constructor-specified themed context on top of a base context.
     */
    @NonNull
    public static Context wrapWithThemeOverlay(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int themeOverlayResId = getThemeOverlayResId(context, attrs, defStyleAttr, defStyleRes);
        boolean sameTheme =
                context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;

        // Returning the same context when its theme id already matches avoids stacking the same
        // overlay again when an already wrapped context is wrapped a second time.
        if (themeOverlayResId == 0 || sameTheme) {
            return context;
        }

        Context wrappedContext = new ContextThemeWrapper(context, themeOverlayResId);
        int ts = ThemeOverlayUtils.getThemeFromAttrs(context, attrs);
        // The theme from the attributes is applied with force set to true, so its values override
        // those of the overlay.
        if (ts != 0) {
            wrappedContext.getTheme().applyStyle(ts, true);
        }
        return wrappedContext;
    }

    /**
     * "Inflate" a ?attr/materialThemeOverlay value to its style id.
     */
    @StyleRes
    private static int getThemeOverlayResId(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A result of 0 means no materialThemeOverlay was resolved, and wrapWithThemeOverlay then
        // returns the context unchanged.
        int themeOverlayResourceId = a.getResourceId(0, 0);
        a.recycle();
        return themeOverlayResourceId;
    }

    @StyleRes
    private static int getThemeFromAttrs(@NonNull Context context, AttributeSet attrs) {
        // Only the attribute set and the context's theme are consulted here, with no default style
        // attribute or resource.
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeResId = a.getResourceId(0, 0);
        int themeResId2 = a.getResourceId(1, 0);
        a.recycle();
        // Example: with android:theme unset (0) and app:theme set, the app:theme id is returned.
        // With both set, the android:theme id is returned. With neither set, the result is 0.
        return themeResId == 0 ? themeResId2 : themeResId;
    }
}

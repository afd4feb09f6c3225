/*
 * Helpers that read color lists, drawables, text appearances and dimensions from a TypedArray.
 * When the attribute points at a resource id, they prefer AppCompat resource loading; otherwise
 * they fall back to the array's own reading. The color helper exists in two forms, one for
 * TypedArray and one for TintTypedArray, with the same lookup order.
 */
package app.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

@RestrictTo({androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP})
public class TypedArrayUtils {
    private TypedArrayUtils() {
    }

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int attr) {
        // First choice: a nonzero resource reference loaded through AppCompatResources; a null
        // result falls through to the later steps.
        if (typedArray.hasValue(attr)) {
            int resourceId = typedArray.getResourceId(attr, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // On API 15 and below, a plain color is wrapped in a single-color list. Here -1 is the
        // "unset" default, so a color whose int value is exactly -1 (opaque white) skips this step
        // and reaches getColorStateList.
        if (Build.VERSION.SDK_INT <= 15) {
            int color = typedArray.getColor(attr, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        // Final fallback; it returns null when the attribute is not defined.
        return typedArray.getColorStateList(attr);
    }

    // Has no fallback: it gives null unless attr holds a nonzero resource id, which it then wraps
    // in a TextAppearance.
    @Nullable
    public static TextAppearance getThemeResource(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int attr) {
        if (typedArray.hasValue(attr)) {
            int resourceId = typedArray.getResourceId(attr, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int attr) {
        // Same order as the color lookup: an AppCompat-loaded resource first, then the array's own
        // drawable, which may be null.
        if (typedArray.hasValue(attr)) {
            int resourceId = typedArray.getResourceId(attr, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(attr);
    }


    // Same lookup order as getColorStateList, reading from a TintTypedArray instead.
    @Nullable
    public static ColorStateList getTintColorStateList(@NonNull Context context, @NonNull TintTypedArray typedArray, @StyleableRes int attr) {
        if (typedArray.hasValue(attr)) {
            int resourceId = typedArray.getResourceId(attr, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= 15) {
            int color = typedArray.getColor(attr, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return typedArray.getColorStateList(attr);
    }

    public static int getDimensionPixelSize(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int attr, int fallbackAttr) {
        TypedValue peekValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute; it is resolved
        // against the context's theme, not read as a plain dimension.
        if (typedArray.getValue(attr, peekValue) && peekValue.type == 2) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{peekValue.data});
            // fallbackAttr serves as the default pixel size when the attribute does not resolve;
            // the temporary array is recycled right after the read.
            int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, fallbackAttr);
            obtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(attr, fallbackAttr);
    }

    @StyleableRes
    static int getFirstResourceId(@NonNull TypedArray typedArray, @StyleableRes int attr1, @StyleableRes int attr2) {
        // Example: if attr1 has no value, attr2 is returned even when attr2 is unset as well.
        return typedArray.hasValue(attr1) ? attr1 : attr2;
    }
}

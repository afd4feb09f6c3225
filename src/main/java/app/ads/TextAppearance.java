/*
 * Reads a text appearance style into fields and applies them to a TextPaint: typeface, color,
 * shadow and size. The typeface comes from a font resource when one is set, otherwise from the
 * family name or the typeface index, and the fontResolved flag makes that work happen once per
 * instance. Depending on TextAppearanceConfig, updateTypeface() loads the font in place, or
 * applies the fallback first and swaps in the real font when fetchFont() delivers it.
 */
package app.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextAppearance {
  private static final String LOG_TAG = "TextAppearance";
  public final float textSize;
  public final int textStyle;
  public final int typefaceIndex;
  @FontRes
  private final int fontId;

  /**
   * Set once a load attempt ends, whether it succeeded or failed; after that the cached typeface
   * is returned as it is.
   */
  private boolean fontResolved = false;

  @Nullable public final String fontFamily;
  @Nullable public final ColorStateList textColor;
  @Nullable public final ColorStateList textColorHint;
  @Nullable public final ColorStateList textColorLink;
  public final boolean allCaps;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  @Nullable public final ColorStateList shadowColor;

  /**
   * Null until a load or the fallback fills it; shared by the synchronous and asynchronous paths.
   */
  private Typeface typeface;

  /**
   * Values of the typeface attribute; any other value maps to Typeface.DEFAULT.
   */
  private static final int TYPEFACE_SANS = 1;
  private static final int TYPEFACE_SERIF = 2;
  private static final int TYPEFACE_MONOSPACE = 3;

  public TextAppearance(@NonNull Context context, @StyleRes int id) {
    TypedArray textAppearance =
        context.obtainStyledAttributes(id, R.styleable.TextAppearance);
    textSize = textAppearance.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
    textColor =
        TypedArrayUtils.getColorStateList(
            context, textAppearance, R.styleable.TextAppearance_android_textColor);
    textColorHint =
        TypedArrayUtils.getColorStateList(
            context, textAppearance, R.styleable.TextAppearance_android_textColorHint);
    textColorLink =
        TypedArrayUtils.getColorStateList(
            context, textAppearance, R.styleable.TextAppearance_android_textColorLink);
    textStyle = textAppearance.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
    // Defaults to sans when the attribute is absent.
    typefaceIndex = textAppearance.getInt(R.styleable.TextAppearance_android_typeface, TYPEFACE_SANS);
    // The index returned here is used for both fontId and fontFamily, so both come from the same
    // one of the two font family attributes.
    final int highestFontApi =
        TypedArrayUtils.getFirstResourceId(
            textAppearance,
            R.styleable.TextAppearance_fontFamily,
            R.styleable.TextAppearance_android_fontFamily);
    // 0 means no font resource, which fetchFont() treats as already resolved.
    fontId = textAppearance.getResourceId(highestFontApi, 0);
    fontFamily = textAppearance.getString(highestFontApi);
    allCaps = textAppearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
    shadowColor =
        TypedArrayUtils.getColorStateList(
            context, textAppearance, R.styleable.TextAppearance_android_shadowColor);
    shadowDx = textAppearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
    shadowDy = textAppearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
    shadowRadius = textAppearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
    // Recycled only after the last read; reading after recycle is not allowed.
    textAppearance.recycle();
  }

  /**
   * Fills typeface only while it is still null, so a loaded font is kept; the family name is tried
   * before the typeface index.
   */
  private void createFallbackTypeface() {
    if (typeface == null) {
      if (fontFamily != null) {
        typeface = Typeface.create(fontFamily, textStyle);
      }
    }

    if (typeface == null) {
      switch (typefaceIndex) {
        case TYPEFACE_SANS:
          typeface = Typeface.SANS_SERIF;
          break;
        case TYPEFACE_SERIF:
          typeface = Typeface.SERIF;
          break;
        case TYPEFACE_MONOSPACE:
          typeface = Typeface.MONOSPACE;
          break;
        default:
          typeface = Typeface.DEFAULT;
          break;
      }
      // Applies textStyle to whichever base was picked, e.g. Typeface.SERIF with BOLD.
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  public void updateTypeface(
      @NonNull Context context,
      @NonNull final TextPaint textPaint,
      @NonNull final TextAppearanceFontCallback callback) {
    if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
      Typeface tf = loadTypeface(context);
      applyTypefaceToPaint(textPaint, tf);
    } else {
      applyFontAsync(context, textPaint, callback);
    }
  }

  @NonNull
  @VisibleForTesting()
  public Typeface loadTypeface(@NonNull Context context) {
    // Runs once per instance; later calls return the cached result without touching resources.
    if (!fontResolved) {
      // A restricted context skips the resource load and goes straight to the fallback.
      if (!context.isRestricted()) {
        try {
          typeface = ResourcesCompat.getFont(context, fontId);
          if (typeface != null) {
            typeface = Typeface.create(typeface, textStyle);
          }
        } catch (UnsupportedOperationException
            | Resources.NotFoundException e) {
          // The fallback typeface is created below.
        }
        catch (Exception e) {
          Log.d(
              LOG_TAG,
              "Error loading font " + fontFamily,
              e);
        }
      }
      // Also covers a null font or a swallowed exception above.
      createFallbackTypeface();

      fontResolved = true;
    }
    return typeface;
  }

  public void updateDrawState(
      @NonNull Context context,
      @NonNull TextPaint textPaint,
      @NonNull TextAppearanceFontCallback callback) {
    updateTypeface(context, textPaint, callback);
    // The color follows the paint's drawable state; with no textColor attribute the paint is set
    // to Color.BLACK.
    textPaint.setColor(
        textColor != null
            ? textColor.getColorForState(
                textPaint.drawableState, textColor.getDefaultColor())
            : Color.BLACK);
    float shadowRadius = this.shadowRadius;
    float shadowDx = this.shadowDx;
    float shadowDy = this.shadowDy;
    ColorStateList shadowColor = this.shadowColor;
    // With no shadow color the shadow is drawn transparent, which hides it whatever the radius and
    // offsets.
    textPaint.setShadowLayer(
        shadowRadius,
        shadowDx,
        shadowDy,
        shadowColor != null
            ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
            : Color.TRANSPARENT);
  }

  /**
   * In synchronous mode loadTypeface() sets fontResolved, so the callback below fires at once with
   * true; in async mode only the fallback is made here.
   */
  public void fetchFont(@NonNull final Context context, @NonNull final TextAppearanceFontCallback callback) {
    if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
      loadTypeface(context);
    } else {
      createFallbackTypeface();
    }

    // Without a font resource the fallback is final and is delivered at once.
    if (fontId == 0) {
      fontResolved = true;
    }

    if (fontResolved) {
      callback.onFontRetrieved(typeface, true /* fontResolvedSynchronously */);
      return;
    }

    // On success the callback stores the styled font, marks it resolved and reports false, since
    // the font arrived later.
    try {
      ResourcesCompat.getFont(
          context,
          fontId,
          new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(@NonNull Typeface typeface) {
              TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
              fontResolved = true;
              callback.onFontRetrieved(
                  TextAppearance.this.typeface,
                  false /* fontResolvedSynchronously */);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
              fontResolved = true;
              callback.onFontRetrievalFailed(reason);
            }
          },
          null);
    } catch (Resources.NotFoundException e) {
      // A missing resource reports reason 1 and any other exception -3; both mark the font
      // resolved so it is not fetched again.
      fontResolved = true;
      callback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      Log.d(LOG_TAG, "Error loading font " + fontFamily, e);
      fontResolved = true;
      callback.onFontRetrievalFailed(-3);
    }
  }

  public void applyFontAsync(
    @NonNull final Context context,
    @NonNull final TextPaint textPaint,
    @NonNull final TextAppearanceFontCallback callback) {
  // The fallback goes on the paint first so text can draw before the font arrives; on failure the
  // paint keeps it.
  applyTypefaceToPaint(textPaint, getFallbackTypeface());
  fetchFont(
          context,
          new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(
                    @NonNull Typeface typeface, boolean fontResolvedSyncronously) {
              TextAppearance.this.applyTypefaceToPaint(textPaint, typeface);
              callback.onFontRetrieved(typeface, fontResolvedSyncronously);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
              callback.onFontRetrievalFailed(reason);
            }
          });
}

  public Typeface getFallbackTypeface() {
    createFallbackTypeface();
    return typeface;
  }

  public void applyTypefaceToPaint(
      @NonNull TextPaint textPaint, @NonNull Typeface tf) {
    textPaint.setTypeface(tf);

    // fakeStyle holds the requested style bits the typeface lacks. Example: textStyle BOLD_ITALIC
    // (3) with a bold typeface (1) gives 2, so no fake bold but a -0.25 skew.
    int fakeStyle = textStyle & ~tf.getStyle();
    textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
    textPaint.setTextSize(textSize);
  }
}

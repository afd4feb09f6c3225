package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Helper class for compositing the theme's elevation overlay color on top of surface colors.
 */
public class ElevationOverlay {
  private static final float OVERLAY_SCALE = 4.5f;
  private static final float OVERLAY_OFFSET = 2f;

  /**
   * Whether elevation overlays are enabled.
   */
  private final boolean enabled;
  /**
   * The overlay color, read from ?attr/elevationOverlayColor.
   */
  @ColorInt
  private final int elevationOverlayColor;
  /**
   * The surface color, read from ?attr/colorSurface.
   */
  @ColorInt
  private final int surfaceColor;
  /**
   * The display density of the device.
   */
  private final float displayDensity;

  /**
   * Creates a new {@link ElevationOverlay} for measuring the color overlay that each elevation value
   * should have.
   *
   * <p>{@code ?attr/elevationOverlayEnabled} determines whether the elevation overlays should be
   * applied.
   *
   * <p>{@code ?attr/elevationOverlayColor} determines the base color of the overlay at the given
   * elevation.
   *
   * <p>{@code ?attr/colorSurface} determines the top level surface over which the overlays are
   * applied.
   *
   * @param context context to get theme attributes from.
   */
  public ElevationOverlay(@NonNull Context context) {
    this.enabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.elevationOverlayColor =
        MaterialColors.getColor(
            context, R.attr.elevationOverlayColor, 0);
    this.surfaceColor =
        MaterialColors.getColor(context, R.attr.colorSurface, 0);
    // Density is read once and kept final, so the overlay does not follow later changes to the
    // display metrics.
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  /**
   * Returns {@code backgroundColor} with the overlay composited on top at the given
   * {@code elevation} if overlays are enabled and it is the theme surface color; otherwise returns
   * {@code backgroundColor} unchanged.
   *
   * @param backgroundColor the background color; this should be the surface color.
   * @param elevation the elevation for the composited overlay color
   */
  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
      // The overlay applies only when the theme enables it and the color matches the theme surface
      // color.
      if (enabled && isThemeSurfaceColor(backgroundColor)) {
          return blendOverlay(backgroundColor, elevation);
      }
    return backgroundColor;
  }

  /**
   * Returns the surface color with the overlay composited on top at the given {@code elevation},
   * if overlays apply to it.
   *
   * @param elevation the elevation for the composited overlay color
   */
  @ColorInt
  public int compositeOverlayWithThemeSurfaceColorIfNeeded(float elevation) {
    return compositeOverlay(surfaceColor, elevation);
  }

  /**
   * Returns a color with the {@code elevationOverlayColor} composited on top of the given
   * {@code backgroundColor} at the given {@code elevation}, keeping the background's alpha.
   *
   * @param backgroundColor the color the overlay is composited on
   * @param elevation the elevation for the composited overlay color
   */
  @ColorInt
  public int blendOverlay(@ColorInt int backgroundColor, float elevation) {
    float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);

    // Alpha is forced to 255 before blending so only the RGB channels mix with the overlay color.
    int compositeBase = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int elevationOverlay = MaterialColors.layer(compositeBase, elevationOverlayColor, overlayAlphaFraction);

    // The background's own alpha is restored, so a translucent surface stays exactly as
    // translucent.
    return ColorUtils.setAlphaComponent(elevationOverlay, backgroundAlpha);
  }

  /**
   * Same as {@link #blendOverlay(int, float)}, with the parent's absolute elevation added.
   *
   * @param elevation the elevation of the view that the overlay is applied to
   */
  @ColorInt
  public int blendOverlay(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
    // The parent's absolute elevation is added so a nested view is tinted for its total height,
    // not just its own elevation.
    float elevationWithOverlay = elevation + getParentAbsoluteElevation(view);
    return blendOverlay(backgroundColor, elevationWithOverlay);
  }

  /**
   * Same as {@link #compositeOverlayWithThemeSurfaceColorIfNeeded(float)}, with the parent's
   * absolute elevation added.
   *
   * @param elevation the elevation of the surface that the overlay is applied to
   */
  @ColorInt
  public int compositeOverlayWithThemeSurfaceColorIfNeeded(float elevation, @NonNull View view) {
    float elevationWithOverlay = elevation + getParentAbsoluteElevation(view);
    return compositeOverlayWithThemeSurfaceColorIfNeeded(elevationWithOverlay);
  }

  /**
   * Same as {@link #compositeOverlay(int, float)}, with the parent's absolute elevation added.
   *
   * @param elevation the elevation of the view that the overlay is applied to
   */
  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
    float elevationWithOverlay = elevation + getParentAbsoluteElevation(view);
    return compositeOverlay(backgroundColor, elevationWithOverlay);
  }

  /** Whether elevation overlays are enabled for use as a background color. */
  public boolean isThemeElevationOverlayEnabled() {
    return enabled;
  }

  /**
   * Returns the alpha component used to determine the intensity of the overlay color at the given
   * elevation.
   *
   * @param elevation the elevation of the surface that the overlay is applied to
   */
  public int calculateOverlayAlphaComponent(float elevation) {
    return Math.round(calculateOverlayAlphaFraction(elevation) * 255);
  }

  /**
   * Returns the fraction of alpha to apply to the overlay color at the given elevation.
   *
   * @param elevation the elevation of the surface that the overlay is applied to.
   */
  public float calculateOverlayAlphaFraction(float elevation) {
      float overlayAlphaPercentage;
      // A zero or negative elevation, or a non-positive density, gives no overlay at all.
      if (displayDensity <= 0 || elevation <= 0){
          overlayAlphaPercentage = 0;
      } else {
          // Scaling elevation by density makes the result depend on dp, not pixels. Example: 8 px
          // at density 2 gives ln(1 + 4) = 1.609, so (2 + 4.5 * 1.609) / 100 = 0.0924; the alpha
          // component is then round(0.0924 * 255) = 24.
          overlayAlphaPercentage = (OVERLAY_OFFSET + OVERLAY_SCALE * (float) Math.log1p(elevation / displayDensity)) / 100f;
          // The cap at 1 is reached only when 4.5 * ln(1 + dp) reaches 98, which needs an enormous
          // elevation.
          overlayAlphaPercentage = Math.min(overlayAlphaPercentage, 1f);
      }
      return overlayAlphaPercentage;
  }

  /** Gets the top surface color used as the background upon which overlays are applied. */
  @ColorInt
  public int getSurfaceColor() {
    return surfaceColor;
  }

  /**
   * Returns the color used as the overlay on the surface color.
   */
  @ColorInt
  public int getElevationOverlayColor() {
    return elevationOverlayColor;
  }

  /**
   * Returns the absolute elevation of the parent of the given {@link View}.
   *
   * @param view the view whose parent's absolute elevation will be returned.
   */
  public float getParentAbsoluteElevation(@NonNull View view) {
    return ViewUtils.getParentAbsoluteElevation(view);
  }

  private boolean isThemeSurfaceColor(@ColorInt int color) {
    // The argument's alpha is ignored, but surfaceColor is compared with its own alpha, so only an
    // opaque surface color can ever match.
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }
}

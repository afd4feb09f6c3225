package app.ads;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

class ShapeUtils {
  /**
   * Scratch rectangle shared by saveLayerWithAlpha to avoid allocating on every draw, so callers
   * must draw from one thread at a time.
   */
  private static final RectF TEMP_RECT = new RectF();

  private ShapeUtils() {
  }

  interface ShapeMorpher {

    /**
     * Blends two corner sizes.
     *
     * @param start corner size at the beginning of the animation.
     * @param end   corner size at the end of the animation.
     * @return blended {@link CornerSize}
     */
    @NonNull
    CornerSize blend(
            @NonNull CornerSize start,
            @NonNull CornerSize end);
  }

  /**
   * Each corner that is not already a RelativeCornerSize becomes a RelativeCornerSize of its size within bounds divided by
   * bounds height. For example, size 20 in a height of 80 gives 0.25. Bounds must have non-zero
   * height.
   */
  static ShapeAppearanceModel normalizeCorners(
          ShapeAppearanceModel shape, final RectF bounds) {
    return shape.withTransformedCornerSizes(
            new ShapeAppearanceModel.CornerSizeUnaryOperator() {
              @NonNull
              @Override
              public CornerSize apply(
                      @NonNull CornerSize corner) {
                return corner instanceof RelativeCornerSize
                        ? corner
                        : new RelativeCornerSize(corner.getCornerSize(bounds) / bounds.height());
              }
            });
  }

  static Rect getViewRect(View view) {
    return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
  }

  /**
   * True if any of the four corners has a non-zero size when evaluated within relativeTo.
   */
  private static boolean hasNonZeroCorner(ShapeAppearanceModel shape, RectF relativeTo) {
    return shape.getTopLeftCornerSize().getCornerSize(relativeTo) != 0
            || shape.getTopRightCornerSize().getCornerSize(relativeTo) != 0
            || shape.getBottomRightCornerSize().getCornerSize(relativeTo) != 0
            || shape.getBottomLeftCornerSize().getCornerSize(relativeTo) != 0;
  }

  /**
   * Blends the corner sizes of two shapes into one. The remaining properties are copied from
   * {@code start} if it has a non-zero corner within {@code bounds}, otherwise from {@code end}.
   *
   * @param start  shape at the beginning of the animation.
   * @param end    shape at the end of the animation.
   * @param morpher object used to blend the corner sizes.
   * @return blended {@link ShapeAppearanceModel}
   */
  static ShapeAppearanceModel morphShape(
          ShapeAppearanceModel start, ShapeAppearanceModel end, RectF bounds, ShapeMorpher morpher) {
    // The base shape supplies everything except the corners. Start is used when it has any rounded
    // corner within bounds; otherwise end is used.
    ShapeAppearanceModel shape = hasNonZeroCorner(start, bounds) ? start : end;
    // Each setter receives the blend of one corner pair taken from start and end. Keep each setter
    // matched with its getter pair when editing.
    return shape
            .toBuilder()
            .setTopLeftCornerSize(
                    morpher.blend(
                            start.getTopLeftCornerSize(), end.getTopLeftCornerSize()))
            .setTopRightCornerSize(
                    morpher.blend(
                            start.getTopRightCornerSize(), end.getTopRightCornerSize()))
            .setBottomLeftCornerSize(
                    morpher.blend(
                            start.getBottomLeftCornerSize(), end.getBottomLeftCornerSize()))
            .setBottomRightCornerSize(
                    morpher.blend(
                            start.getBottomRightCornerSize(), end.getBottomRightCornerSize()))
            .build();
  }

  /**
   * Tries to find a view with the given ID, either this view, or a descendant of this
   * hierarchy, or an ancestor.
   *
   * @param view the view to start the search from.
   * @param viewId the ID of the view to find.
   * @return the view if it exists in the hierarchy for the given view.
   * @throws IllegalArgumentException if neither a descendant or ancestor is found with the given
   *     ID.
   */
  static View findViewByIdOrAncestor(View view, @IdRes int viewId) {
    // findViewById checks the view and its descendants first. Ancestors are walked only when that
    // finds nothing, and the walk throws if it also fails.
    View foundView = view.findViewById(viewId);
    return foundView != null ? foundView : requireAncestorById(view, viewId);
  }

  /**
   * Returns the given {@code view}'s bounds in its parent's coordinate system.
   */
  static RectF getViewBoundsF(View view) {
    // Coordinates are in the parent's system; getScreenRect gives screen coordinates.
    return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
  }

  static void removeTransitionIfNotNull(TransitionSet set, @Nullable Transition transition) {
    if (transition != null) {
      set.removeTransition(transition);
    }
  }

  /**
   * Linearly interpolates between {@code start} and {@code end} within the given range if the input
   * falls within the range, otherwise returns {@code start} below the range and {@code end} above it.
   *
   * @param start start value.
   * @param end end value.
   * @param fractionStart start fraction range.
   * @param fractionEnd end fraction range.
   * @param fraction fraction value to determine which value to return.
   * @return interpolation result.
   */
  static float lerpWithinRange(
      float start,
      float end,
      @FloatRange(from = 0, to = 1) float fractionStart,
      @FloatRange(from = 0, to = 1) float fractionEnd,
      @FloatRange(from = 0, to = 1) float fraction) {
    // Outside the range the result is clamped to start or end. For start 0, end 100, range 0.2 to
    // 0.6 and fraction 0.4, local progress is 0.5, giving 50. A zero-width range reached exactly
    // divides 0 by 0.
    if (fraction < fractionStart) {
      return start;
    }

    if (fraction > fractionEnd) {
      return end;
    }

    float localProgress = (fraction - fractionStart) / (fractionEnd - fractionStart);
    return ShapeUtils.lerp(start, end, localProgress);
  }

  /**
   * Linearly interpolates between {@code start} and {@code end} within the given range if the input
   * falls within the range, otherwise returns {@code start} below the range and {@code end} above it.
   */
  static int lerpIntWithinRange(
          int start,
          int end,
          @FloatRange(from = 0, to = 1) float fractionStart,
          @FloatRange(from = 0, to = 1) float fractionEnd,
          @FloatRange(from = 0, to = 1) float fraction) {
    if (fraction < fractionStart) {
      return start;
    }

    if (fraction > fractionEnd) {
      return end;
    }

    float localProgress = (fraction - fractionStart) / (fractionEnd - fractionStart);
    // The cast truncates toward zero, so 2.9 becomes 2.
    return (int) ShapeUtils.lerp(start, end, localProgress);
  }

  /**
   * Linearly interpolates the shapes between {@code start} and {@code end} within the given range.
   */
  static ShapeAppearanceModel lerpShape(
          ShapeAppearanceModel start,
          final ShapeAppearanceModel end,
          final RectF startBounds,
          final RectF endBounds,
          @FloatRange(from = 0, to = 1) final float fractionStart,
          @FloatRange(from = 0, to = 1) final float fractionEnd,
          @FloatRange(from = 0, to = 1) final float fraction) {
    // Outside the range the given shape objects are returned as they are, not rebuilt.
    if (fraction < fractionStart) {
      return start;
    }
    if (fraction > fractionEnd) {
      return end;
    }

    // Corner properties other than size come from start, or from end when start has no non-zero
    // corner within startBounds.
    ShapeAppearanceModel lerpShape = morphShape(start, end, startBounds,
            new ShapeMorpher() {
              @NonNull
              @Override
              public CornerSize blend(
                      @NonNull CornerSize start, @NonNull CornerSize end) {

                // Each side is evaluated in its own bounds, so the blend is between absolute sizes
                // even when start and end bounds differ.
                return new AbsoluteCornerSize(
                        ShapeUtils.lerpWithinRange(
                                start.getCornerSize(startBounds),
                                end.getCornerSize(endBounds),
                                fractionStart,
                                fractionEnd,
                                fraction));
              }
            });
    return lerpShape;
  }

  @NonNull
  static <T> T nonNullOr(@Nullable T object, @NonNull T fallback) {
    return object != null ? object : fallback;
  }

  static Shader solidColorShader(@ColorInt int color) {
    // Both gradient stops use the same colour, so the shader paints that colour everywhere; CLAMP
    // extends it past the zero-length span.
    return new LinearGradient(0, 0, 0, 0, color, color, Shader.TileMode.CLAMP);
  }

  /**
   * Returns {@code view} or its nearest ancestor that has the given {@code id}.
   *
   * @throws IllegalArgumentException if neither the view nor an ancestor has the given ID.
   */
  static View requireAncestorById(View view, @IdRes int id) {
    // The name is looked up before the walk, so an id with no resource entry throws
    // Resources.NotFoundException even if a matching view exists.
    String error = view.getResources().getResourceName(id) + " is not a valid ancestor";
    while (view != null) {
      if (view.getId() == id) {
        return view;
      }
      ViewParent parent = view.getParent();
      // The walk stops at the first parent that is not a View, such as the view root.
      view = parent instanceof View ? (View) parent : null;
    }
    throw new IllegalArgumentException(error);
  }

  interface CanvasDrawer {
    void draw(Canvas canvas);
  }

  static RectF getScreenRect(View v) {
    int[] loc = new int[2];
    // Position is in screen pixels. Width and height are layout sizes and ignore scale or
    // rotation.
    v.getLocationOnScreen(loc);
    int left = loc[0];
    int top = loc[1];
    int right = left + v.getWidth();
    int bottom = top + v.getHeight();
    return new RectF(left, top, right, bottom);
  }

  static float area(@NonNull RectF rectF) {
    return rectF.width() * rectF.height();
  }

  private static int saveLayerWithAlpha(Canvas canvas, Rect rect, int alpha) {
    TEMP_RECT.set(rect);

    // API 21 and above use the overload without save flags; older levels need the explicit flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return canvas.saveLayerAlpha(TEMP_RECT, alpha);
    } else {
      return canvas.saveLayerAlpha(
          TEMP_RECT.left, TEMP_RECT.top, TEMP_RECT.right, TEMP_RECT.bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }
  }

  static void drawLayer(
      Canvas canvas, Rect rect, float translationX, float translationY, float scale, int alpha, CanvasDrawer drawer) {
    // Fully transparent layers are skipped without touching the canvas.
    if (alpha <= 0) {
      return;
    }

    int restoreCount = canvas.save();
    canvas.translate(translationX, translationY);
    canvas.scale(scale, scale);

    // Opaque draws skip the costly offscreen layer. The layer is saved after translate and scale,
    // so rect is in the transformed coordinates, and restoreToCount below pops it along with the
    // outer save.
    if (alpha < 255) {
      saveLayerWithAlpha(canvas, rect, alpha);
    }

    drawer.draw(canvas);

    canvas.restoreToCount(restoreCount);
  }

  static void addTransitionIfNotNull(TransitionSet set, @Nullable Transition transition) {
    if (transition != null) {
      set.addTransition(transition);
    }
  }

  /**
   * Fractions outside 0 to 1 extrapolate. For example, lerp(10, 20, 0.25) is 12.5.
   */
  static float lerp(float start, float end, @FloatRange(from = 0, to = 1) float fraction) {
    return start + fraction * (end - start);
  }
}

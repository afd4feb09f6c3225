package app.ads;

import android.view.Gravity;

import androidx.annotation.IntDef;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AxisLayoutManager extends OptionsBase<AnimatorProvider> {

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @IntDef({AXIS_HORIZONTAL, AXIS_VERTICAL, AXIS_CUSTOM})
  @Retention(RetentionPolicy.SOURCE)
  public @interface AxisDef {}

  /**
   * Horizontal axis.
   */
  public static final int AXIS_HORIZONTAL = 0;

  /**
   * Vertical axis.
   */
  public static final int AXIS_VERTICAL = 1;

  /**
   * Axis that uses a {@link ScaleAnimator}.
   */
  public static final int AXIS_CUSTOM = 2;

  @AxisDef
  private final int axis;

  private final boolean reversed;

  /**
   * Creates an {@link AxisLayoutManager} for the given axis.
   *
   * @param axis the axis the views will be laid out on.
   * @param reversed whether the layout direction is reversed.
   */
  public AxisLayoutManager(@AxisDef int axis, boolean reversed) {
    // The strategy is built by static helpers because no instance exists yet while the super
    // constructor's arguments are evaluated. An invalid axis therefore throws before any field is
    // set.
    super(createAxisStrategy(axis, reversed), createDefaultState());
    this.axis = axis;
    this.reversed = reversed;
  }

  private static AnimatorProvider createDefaultState() {
    return new FadeTransition2();
  }

  @AxisDef
  public int getAxis() {
    return axis;
  }

  public boolean isReversed() {
    return reversed;
  }

  private static AnimatorProvider createAxisStrategy(
      @AxisDef int axis, boolean reversed) {
    switch (axis) {
      case AXIS_HORIZONTAL:
        // Reversal swaps START for END (or TOP for BOTTOM below) rather than inverting the
        // strategy itself.
        return new GravityAxisStrategy(reversed ? Gravity.END : Gravity.START);
      case AXIS_VERTICAL:
        return new GravityAxisStrategy(reversed ? Gravity.BOTTOM : Gravity.TOP);
      case AXIS_CUSTOM:
        // For the custom axis, reversed is passed to ScaleAnimator unchanged.
        return new ScaleAnimator(reversed);
      default:
        throw new IllegalArgumentException("Invalid axis: " + axis);
    }
  }
}

/*
 * A Lottie value callback that ignores the animation's own values. It returns a value between
 * fixed start and end values, using the keyframe's linear progress reshaped by an Interpolator.
 * Subclasses supply the interpolation math for T.
 */
package app.ads;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

abstract class InterpolatingValueCallback<T> extends com.airbnb.lottie.value.LottieValueCallback<T> {
    private final T startValue;
    private final T endValue;
    private final Interpolator interpolator;

    InterpolatingValueCallback(T startValue, T endValue) {
        // The default interpolator is linear, so the progress passes through unchanged.
        this(startValue, endValue, new LinearInterpolator());
    }

    abstract T interpolateValue(T startValue, T endValue, float progress);

    InterpolatingValueCallback(T startValue, T endValue, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    @Override
    public T getValue(com.airbnb.lottie.value.LottieFrameInfo<T> frameInfo) {
        // Only the linear keyframe progress is read from frameInfo; its start and end values are
        // not used.
        float interpolatedKeyframeProgress = this.interpolator.getInterpolation(frameInfo.getLinearKeyframeProgress());
        return this.interpolateValue(this.startValue, this.endValue, interpolatedKeyframeProgress);
    }
}

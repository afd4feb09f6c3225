/*
 * Computes the float value of a keyframe animation. A registered value callback may supply the
 * value; otherwise the keyframe's start and end values are linearly interpolated by the progress
 * passed in.
 */
package app.ads;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float> {

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    /**
     * Throws if either end value is missing, and a callback returning null falls back to the lerp:
     * start 2, end 6 and progress 0.25 give 3.
     */
    float interpolateValue(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            Float value = (Float) valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress,
                    getInterpolatedCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }

        return GeometryUtils.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    }

    /**
     * Float specific
     */
    public float getCurrentValue() {
        // Passes the interpolated keyframe progress, so the keyframe's easing applies, as in
        // IntegerKeyframeAnimation.
        return interpolateValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * Base-class hook; boxes the same result that interpolateValue computes.
     */
    @Override
    Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }
}

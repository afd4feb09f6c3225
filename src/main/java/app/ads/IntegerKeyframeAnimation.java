/*
 * Produces the integer value of an animated property at the current point in its keyframes.
 * getCurrentValue passes the current keyframe and its interpolated progress to getIntValue, which
 * the base class also reaches through getValue.
 */
package app.ads;

import com.airbnb.lottie.utils.MiscUtils;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Interpolation needs both ends, so a keyframe left without an end value fails here
        // instead of interpolating against null.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A value callback may replace the result; when it returns null, the interpolated value is
        // used instead.
        if (valueCallback != null) {
            Integer value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                    keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // Progress is clamped to 0..1 so an overshooting curve cannot extrapolate. With start 10
        // and end 20, progress 0.5 gives 15 and progress 1.3 gives 20.
        return MiscUtils.lerp(
                keyframe.startValue, keyframe.endValue, GeometryUtils.clamp(keyframeProgress, 0f, 1f));
    }

    public int getCurrentValue() {
        return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}

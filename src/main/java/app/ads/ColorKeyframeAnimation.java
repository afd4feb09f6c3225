/*
 * Animates a ScaleXY value between keyframes. On each frame a value callback may supply the
 * result. Otherwise the x and y scales are linearly interpolated by keyframe progress into one
 * reused instance.
 */
package app.ads;

import com.airbnb.lottie.value.ScaleXY;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorKeyframeAnimation extends BaseKeyframeAnimation<ScaleXY> {
    /**
     * The same object is returned on every interpolated frame, so callers that keep a value across
     * frames must copy it.
     */
    private final ScaleXY colorValue = new ScaleXY();

    public ColorKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public ScaleXY getValue(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            ScaleXY startColor = keyframe.startValue;
            ScaleXY endColor = keyframe.endValue;
            if (this.valueCallback != null) {
                ScaleXY value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startColor, endColor, keyframeProgress, this.getLinearCurrentKeyframeProgress(), this.getInterpolatedCurrentKeyframeProgress());
                if (value != null) {
                    return value;
                }
            }

            // Example: start (1, 2), end (3, 6) and progress 0.5 give (2, 4).
            this.colorValue.set(GeometryUtils.lerp(startColor.getScaleX(), endColor.getScaleX(), keyframeProgress), GeometryUtils.lerp(startColor.getScaleY(), endColor.getScaleY(), keyframeProgress));
            return this.colorValue;
        } else {
            // A keyframe without both a start and an end value cannot be interpolated, so it fails
            // here.
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }
}

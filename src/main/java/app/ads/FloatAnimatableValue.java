/*
 * Holds float keyframes and builds a FloatKeyframeAnimation over them; the no-argument constructor
 * passes 0f to the base instead.
 */
package app.ads;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatAnimatableValue extends KeyframeValueBase<Float, Float> {

    FloatAnimatableValue() {
        super(0f);
    }

    @Override
    public AnimatableValue<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }

    public FloatAnimatableValue(List<Keyframe<Float>> data) {
        super(data);
    }
}

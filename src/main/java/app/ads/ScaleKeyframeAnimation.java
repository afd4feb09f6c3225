/*
 * Holds a scale value, either static or as keyframes, in the KeyframeValueBase container. The
 * no-argument constructor starts at the identity scale of 1 in both x and y. createAnimation
 * builds the runtime animation object from the stored keyframes.
 */
package app.ads;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ScaleKeyframeAnimation extends KeyframeValueBase<com.airbnb.lottie.value.ScaleXY, com.airbnb.lottie.value.ScaleXY> {

    ScaleKeyframeAnimation() {
        this(new com.airbnb.lottie.value.ScaleXY(1.0F, 1.0F));
    }

    public ScaleKeyframeAnimation(com.airbnb.lottie.value.ScaleXY startValue) {
        super(startValue);
    }

    public ScaleKeyframeAnimation(List<Keyframe<com.airbnb.lottie.value.ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<com.airbnb.lottie.value.ScaleXY, com.airbnb.lottie.value.ScaleXY> createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}

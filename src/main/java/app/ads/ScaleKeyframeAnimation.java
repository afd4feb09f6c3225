package app.ads;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ScaleKeyframeAnimation extends KeyframeValueBase<latitude1, latitude1> {

    ScaleKeyframeAnimation() {
        this(new latitude1(1.0F, 1.0F));
    }

    public ScaleKeyframeAnimation(latitude1 startValue) {
        super(startValue);
    }

    public ScaleKeyframeAnimation(List<Keyframe<latitude1>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<latitude1, latitude1> createAnimatableValue() {
        return new ColorKeyframeAnimation(initialValue);
    }
}

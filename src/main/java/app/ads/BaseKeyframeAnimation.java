package app.ads;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A keyframe animation whose keyframes hold the same type as the value it gives.
 */
public abstract class BaseKeyframeAnimation<T> extends AnimatableValue<T, T> {

    BaseKeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}

package app.ads;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A parsed animatable property: its keyframes, and the animation that plays them.
 */
public interface AnimatableValueProvider<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

    AnimatableValue<K, A> createAnimation();
}

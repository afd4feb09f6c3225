package app.ads;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

/**
 * Holds the keyframes of an animatable property; a single value becomes one static keyframe.
 */
public abstract class KeyframeValueBase<V, O> implements AnimatableValueProvider<V, O> {
    final List<Keyframe<V>> keyframes;

    KeyframeValueBase(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    KeyframeValueBase(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}

/*
 * Holds the keyframes of an animated point and creates the animation object for them; with no list
 * given it holds one keyframe at the origin.
 */
package app.ads;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class PointAnimatableValue implements AnimatableValueProvider<PointF, PointF> {
    /**
     * Kept as passed to the constructor; getKeyframes returns this same list.
     */
    private final List<Keyframe<PointF>> keyframes;

    public PointAnimatableValue() {
        this.keyframes = Collections.singletonList(new Keyframe<>(new PointF(0, 0)));
    }

    @Override public AnimatableValue<PointF, PointF> createAnimation() {
        if (keyframes.get(0).isStatic()) {
            return new PointFKeyframeAnimation(keyframes);
        }
        return new StaticKeyframeAnimation(keyframes);
    }

    /**
     * True only for exactly one keyframe that is itself static.
     */
    @Override public boolean isStatic() {
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }

    @Override public List<Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }

    public PointAnimatableValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }
}

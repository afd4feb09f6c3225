/*
 * Keyframe-based integer value; createAnimation wraps the keyframes held by KeyframeValueBase in
 * an IntegerKeyframeAnimation.
 */
package app.ads;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerAnimator extends KeyframeValueBase<Integer, Integer> {
    public IntegerAnimator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(this.keyframes);
    }
}

package app.ads;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

/**
 * A position whose x and y are animated apart, each by its own float keyframes.
 */
public class SplitPositionValueImpl implements AnimatableValueProvider<PointF, PointF> {
    private final FloatAnimatableValue xValue;
    private final FloatAnimatableValue yValue;

    public SplitPositionValueImpl(FloatAnimatableValue xValue, FloatAnimatableValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    /**
     * The keyframes are those of x and y; there are no point keyframes.
     */
    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("A split position has no point keyframes.");
    }

    @Override
    public boolean isStatic() {
        return xValue.isStatic() && yValue.isStatic();
    }

    @Override
    public AnimatableValue<PointF, PointF> createAnimation() {
        return new SplitAnimation(xValue.createAnimation(), yValue.createAnimation());
    }

    /**
     * Moves x and y to the same progress and gives them together as a point.
     */
    private static class SplitAnimation extends AnimatableValue<PointF, PointF> {
        private final PointF point = new PointF();
        private final AnimatableValue<Float, Float> xAnimation;
        private final AnimatableValue<Float, Float> yAnimation;

        SplitAnimation(AnimatableValue<Float, Float> xAnimation, AnimatableValue<Float, Float> yAnimation) {
            super(Collections.<Keyframe<PointF>>emptyList());
            this.xAnimation = xAnimation;
            this.yAnimation = yAnimation;
            setProgress(getProgress());
        }

        @Override
        public void setProgress(float progress) {
            xAnimation.setProgress(progress);
            yAnimation.setProgress(progress);
            point.set(xAnimation.getValue(), yAnimation.getValue());
            notifyListeners();
        }

        @Override
        public PointF getValue() {
            return point;
        }

        @Override
        PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
            return point;
        }
    }
}

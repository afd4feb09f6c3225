/*
 * Keyframe animation for points. A value callback, when set and returning non-null, decides the
 * value; otherwise start and end are interpolated linearly per axis. One PointF is reused, so each
 * call overwrites the point returned before.
 */
package app.ads;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation extends BaseKeyframeAnimation<PointF> {
    private final PointF tempPoint = new PointF();

    public PointFKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = (PointF) keyframe.startValue;
        PointF endPoint = (PointF) keyframe.endValue;
        if (this.valueCallback != null) {
            PointF value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, keyframeProgress, getLinearCurrentKeyframeProgress(), getInterpolatedCurrentKeyframeProgress());
            if (value != null) {
                return value;
            }
        }
        // Example: start (0,0), end (10,20) and progress 0.25 give (2.5, 5).
        this.tempPoint.set(startPoint.x + ((endPoint.x - startPoint.x) * keyframeProgress), startPoint.y + (keyframeProgress * (endPoint.y - startPoint.y)));
        return this.tempPoint;
    }
}

package app.ads;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Moves a point along the curve of each keyframe: the keyframe's start and end points with its
 * control points make the path, and the progress is the fraction of the path's length. A keyframe
 * without control points, or whose start and end are the same, keeps its start point.
 */
public class StaticKeyframeAnimation extends BaseKeyframeAnimation<PointF> {
    private final PointF point = new PointF();
    private final float[] pos = new float[2];
    private final PathMeasure pathMeasure = new PathMeasure();
    private Keyframe<PointF> measuredKeyframe;
    private Path path;

    public StaticKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;
        if (valueCallback != null && startPoint != null && endPoint != null) {
            PointF value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startPoint,
                    endPoint, getLinearCurrentKeyframeProgress(), keyframeProgress, getProgress());
            if (value != null) {
                return value;
            }
        }
        if (measuredKeyframe != keyframe) {
            measuredKeyframe = keyframe;
            path = null;
            boolean equalPoints = startPoint != null && endPoint != null
                    && startPoint.equals(endPoint.x, endPoint.y);
            if (startPoint != null && endPoint != null && !equalPoints
                    && keyframe.pathCp1 != null && keyframe.pathCp2 != null) {
                path = Utils.createPath(startPoint, endPoint, keyframe.pathCp1, keyframe.pathCp2);
                pathMeasure.setPath(path, false);
            }
        }
        if (path == null) {
            return startPoint;
        }
        pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pos, null);
        point.set(pos[0], pos[1]);
        return point;
    }
}

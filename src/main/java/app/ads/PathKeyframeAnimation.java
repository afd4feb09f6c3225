/*
 * Holds shape keyframes and, on createAnimation, builds a PathAnimatableValue over them that maps
 * ShapeData to android Path values.
 */
package app.ads;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeValueBase<ShapeData, Path> {

    public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public AnimatableValue<ShapeData, Path> createAnimation() {
        return new PathAnimatableValue(keyframes);
    }
}

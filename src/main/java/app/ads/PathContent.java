/*
 * Supplies a Lottie shape's animated outline as a Path and rebuilds it only after a change. The
 * constructor registers the shape's path animation on the layer and listens to it, and trim paths
 * found in setContents are listened to as well. Any change goes through onValueChanged, which
 * clears pathDirty and invalidates the drawable, so the next getPath rebuilds the path.
 */
package app.ads;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class PathContent implements ContentNode, com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener {
    private final LottieDrawable lottieDrawable;
    private final Path path = new Path();
    private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, Path> pathAnimation;
    private final boolean hidden;
    private final String name;
    /**
     * True while path holds the current result; getPath sets it after a rebuild and markDirty
     * clears it.
     */
    private boolean pathDirty;
    private TrimPathModifier trimPaths = new TrimPathModifier();


    public PathContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer,
                       com.airbnb.lottie.model.content.ShapePath shapePath) {
        name = shapePath.getName();
        hidden = shapePath.isHidden();
        this.lottieDrawable = lottieDrawable;
        pathAnimation = shapePath.getShapePath().createAnimation();
        layer.addAnimation(pathAnimation);
        pathAnimation.addUpdateListener(this);
    }

    private void markDirty() {
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        markDirty();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }

        // The path is reset first, so a hidden shape yields an empty path rather than its previous
        // outline.
        path.reset();
        if (hidden) {
            pathDirty = true;
            return path;
        }
        path.set(pathAnimation.getValue());
        // The fill type is forced to even-odd whatever the animated path carried.
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.apply(path);
        pathDirty = true;
        return path;
    }

    @Override
    public void setContents(List<com.airbnb.lottie.animation.content.Content> contentsBefore, List<com.airbnb.lottie.animation.content.Content> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            com.airbnb.lottie.animation.content.Content content = contentsBefore.get(i);
            // Only trim paths in contentsBefore whose type is SIMULTANEOUSLY are applied; other
            // trim types are ignored here.
            if (content instanceof TrimPath) {
                TrimPath trimPath = (TrimPath) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }
}

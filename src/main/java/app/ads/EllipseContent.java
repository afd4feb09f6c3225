/*
 * Builds the Android Path for an animated Lottie ellipse. The constructor registers the size and
 * position animations on the layer and listens to them. Any change marks the cached path stale and
 * asks the drawable to redraw. getPath rebuilds the path lazily: four cubic Beziers around the
 * origin sized by the size value, then offset by the position, closed, and trimmed by the
 * simultaneous trim paths gathered in setContents. Value callbacks for size and position are
 * routed to the matching animation.
 */
package app.ads;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class EllipseContent implements ContentNode, com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener, com.airbnb.lottie.animation.content.KeyPathElementContent {
    /**
     * The standard fraction of the radius used for Bezier control points so that a cubic
     * quarter-curve closely follows a quarter of an ellipse.
     */
    private static final float KAPPA = 0.55228F;
    private final Path path = new Path();
    private final String name;
    private final LottieDrawable lottieDrawable;
    private final com.airbnb.lottie.model.content.CircleShape shapeData;
    private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, PointF> sizeAnimation;
    private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, PointF> positionAnimation;
    /**
     * Collects the simultaneous trim paths found in setContents and applies them to every rebuilt
     * path.
     */
    private TrimPathModifier pathCache = new TrimPathModifier();
    /**
     * False before the first getPath call and after every size, position or trim change. It keeps
     * the path from being rebuilt on every draw.
     */
    private boolean isPathValid;

    public EllipseContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer,
            com.airbnb.lottie.model.content.CircleShape shapeData) {
        this.name = shapeData.getName();
        this.lottieDrawable = lottieDrawable;
        this.sizeAnimation = shapeData.getSize().createAnimation();
        this.positionAnimation = shapeData.getPosition().createAnimation();
        this.shapeData = shapeData;
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.positionAnimation);
        this.sizeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    private void invalidate() {
        // Only marks the path stale; the actual rebuild waits for the next getPath call.
        this.isPathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        this.invalidate();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        if (this.isPathValid) {
            return this.path;
        } else {
            this.path.reset();
            // A hidden shape caches and returns an empty path.
            if (this.shapeData.isHidden()) {
                this.isPathValid = true;
                return this.path;
            } else {
                // The size value holds the full width and height. Example: size (100, 60) gives
                // halfWidth 50 and halfHeight 30, with control offsets of about 27.6 and 16.6.
                PointF v = this.sizeAnimation.getValue();
                float halfWidth = v.x / 2.0F;
                float halfHeight = v.y / 2.0F;
                float controlPointOffsetX = halfWidth * KAPPA;
                float controlPointOffsetY = halfHeight * KAPPA;
                this.path.reset();
                // The ellipse is approximated by four cubic Bezier curves, drawn in reverse when requested.
                if (this.shapeData.isReversed()) {
                    // Both directions start at the top point (0, -halfHeight). The normal order
                    // runs right, bottom, left; the reversed order runs left, bottom, right.
                    this.path.moveTo(0.0F, -halfHeight);
                    this.path.cubicTo(0.0F - controlPointOffsetX, -halfHeight, -halfWidth, 0.0F - controlPointOffsetY, -halfWidth, 0.0F);
                    this.path.cubicTo(-halfWidth, 0.0F + controlPointOffsetY, 0.0F - controlPointOffsetX, halfHeight, 0.0F, halfHeight);
                    this.path.cubicTo(0.0F + controlPointOffsetX, halfHeight, halfWidth, 0.0F + controlPointOffsetY, halfWidth, 0.0F);
                    this.path.cubicTo(halfWidth, 0.0F - controlPointOffsetY, 0.0F + controlPointOffsetX, -halfHeight, 0.0F, -halfHeight);
                } else {
                    this.path.moveTo(0.0F, -halfHeight);
                    this.path.cubicTo(0.0F + controlPointOffsetX, -halfHeight, halfWidth, 0.0F - controlPointOffsetY, halfWidth, 0.0F);
                    this.path.cubicTo(halfWidth, 0.0F + controlPointOffsetY, 0.0F + controlPointOffsetX, halfHeight, 0.0F, halfHeight);
                    this.path.cubicTo(0.0F - controlPointOffsetX, halfHeight, -halfWidth, 0.0F + controlPointOffsetY, -halfWidth, 0.0F);
                    this.path.cubicTo(-halfWidth, 0.0F - controlPointOffsetY, 0.0F - controlPointOffsetX, -halfHeight, 0.0F, -halfHeight);
                }

                PointF position = this.positionAnimation.getValue();
                // The curves are built around the origin, so offsetting by the position makes the
                // position the ellipse centre. Example: position (200, 150) with halfHeight 30
                // moves the top point to (200, 120).
                this.path.offset(position.x, position.y);
                this.path.close();
                // Trimming runs after the offset and close, so it acts on the finished path.
                this.pathCache.apply(this.path);
                this.isPathValid = true;
                return this.path;
            }
        }
    }

    @Override
    public void setContents(List<com.airbnb.lottie.animation.content.Content> contentsBefore, List<com.airbnb.lottie.animation.content.Content> contentsAfter) {
        // Only the contents before this one are scanned, and only trim paths of type
        // SIMULTANEOUSLY are kept. Registering as a listener makes trim changes reach
        // onValueChanged and rebuild the path.
        for (int i = 0; i < contentsBefore.size(); ++i) {
            com.airbnb.lottie.animation.content.Content content = contentsBefore.get(i);
            if (content instanceof TrimPath) {
                TrimPath trimPath = (TrimPath) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    this.pathCache.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }

    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth,
            List<com.airbnb.lottie.model.KeyPath> accumulator, com.airbnb.lottie.model.KeyPath currentPartialKeyPath) {
        GeometryUtils.addKeyPathIfMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable com.airbnb.lottie.value.LottieValueCallback<T> callback) {
        // Properties other than ELLIPSE_SIZE and POSITION are ignored.
        if (property == com.airbnb.lottie.LottieProperty.ELLIPSE_SIZE) {
            this.sizeAnimation.setValueCallback((com.airbnb.lottie.value.LottieValueCallback<PointF>) callback);
        } else if (property == com.airbnb.lottie.LottieProperty.POSITION) {
            this.positionAnimation.setValueCallback((com.airbnb.lottie.value.LottieValueCallback<PointF>) callback);
        }

    }
}

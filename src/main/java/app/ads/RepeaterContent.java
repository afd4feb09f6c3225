/*
 * Lottie repeater content. It takes the drawing contents listed before it in the parent's list and
 * gathers them into one ShapeContentGroup. When drawing or building a path it renders that group
 * once per copy, each with a transform for the copy index plus the offset. Alpha is interpolated
 * from the start opacity to the end opacity across the copies. Changes to the copies, offset or
 * transform animations invalidate the drawable.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawingContent, ContentNode, ListIteratorCallback, com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener, com.airbnb.lottie.animation.content.KeyPathElementContent {
    private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float> copies;
    private ShapeContentGroup contents;
    private final LottieDrawable drawable;
    private final boolean hidden;
    private final String name;
    private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float> offset;
    private final com.airbnb.lottie.model.layer.BaseLayer layer;
    private final com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation transform;
    private final Matrix repeatMatrix = new Matrix();
    private final Path repeatPath = new Path();

    /**
     * Adds the copies, offset and transform animations to the layer so the layer's progress drives
     * them, and listens to each so onValueChanged triggers a redraw.
     */
    public RepeaterContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer,
            com.airbnb.lottie.model.content.Repeater repeater) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeater.getName();
        this.hidden = repeater.isHidden();

        this.copies = repeater.getCopies().createAnimation();
        layer.addAnimation(this.copies);
        this.copies.addUpdateListener(this);

        this.offset = repeater.getOffset().createAnimation();
        layer.addAnimation(this.offset);
        this.offset.addUpdateListener(this);

        this.transform = repeater.getTransform().createAnimation();
        this.transform.addAnimationsToLayer(layer);
        this.transform.addListener(this);
    }

    @Override
    public void processItems(ListIterator<com.airbnb.lottie.animation.content.Content> itemsIterator) {
        if (this.contents != null) {
            return;
        }
        while (itemsIterator.hasPrevious() && itemsIterator.previous() != this) {
        }
        List<com.airbnb.lottie.animation.content.Content> contentCopy = new ArrayList<>();
        while (itemsIterator.hasPrevious()) {
            contentCopy.add(itemsIterator.previous());
            itemsIterator.remove();
        }
        Collections.reverse(contentCopy);
        this.contents = new ShapeContentGroup(this.drawable, this.layer, "Repeater", this.hidden, contentCopy, null);
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Dereferences contents, so processItems must have run first. The copy count is truncated to
     * an int; 3.7 gives copies 2, 1 and 0, each adding the content path under its own repeater
     * matrix.
     */
    @Override
    public Path getPath() {
        Path contentPath = this.contents.getPath();
        this.repeatPath.reset();
        float copies = this.copies.getValue().floatValue();
        float offset = this.offset.getValue().floatValue();
        for (int i = ((int) copies) - 1; i >= 0; i--) {
            this.repeatMatrix.set(this.transform.getMatrixForRepeater(((float) i) + offset));
            this.repeatPath.addPath(contentPath, this.repeatMatrix);
        }
        return this.repeatPath;
    }

    @Override
    public void setContents(List<com.airbnb.lottie.animation.content.Content> pathList, List<com.airbnb.lottie.animation.content.Content> toAddTo) {
        this.contents.setContents(pathList, toAddTo);
    }

    /**
     * Opacities are percentages, so they are divided by 100. Each copy's alpha is parentAlpha
     * scaled by the interpolated value at i / copies; with 4 copies, copy 2 uses the halfway value
     * 0.5. Copies are drawn from the highest index down.
     */
    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = this.copies.getValue().floatValue();
        float offset = this.offset.getValue().floatValue();
        float startOpacity = (Float) this.transform.getStartOpacity().getValue() / 100.0f;
        float endOpacity = (Float) this.transform.getEndOpacity().getValue() / 100.0f;
        for (int i = ((int) copies) - 1; i >= 0; i--) {
            this.repeatMatrix.set(parentMatrix);
            this.repeatMatrix.preConcat(this.transform.getMatrixForRepeater(((float) i) + offset));
            this.contents.draw(canvas, this.repeatMatrix, (int) (((float) parentAlpha) * GeometryUtils.lerp(startOpacity, endOpacity, ((float) i) / copies)));
        }
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.contents.getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator, com.airbnb.lottie.model.KeyPath currentPartialKeyPath) {
        GeometryUtils.addKeyPathIfMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable com.airbnb.lottie.value.LottieValueCallback<T> callback) {
        if (this.transform.applyValueCallback(property, callback)) {
            return;
        }
        if (property == com.airbnb.lottie.LottieProperty.REPEATER_COPIES) {
            this.copies.setValueCallback((com.airbnb.lottie.value.LottieValueCallback<Float>) callback);
        } else if (property == com.airbnb.lottie.LottieProperty.REPEATER_OFFSET) {
            this.offset.setValueCallback((com.airbnb.lottie.value.LottieValueCallback<Float>) callback);
        }
    }
}

package app.ads;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.DrawingContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示图形组图层内容的内容。
 */
public class ShapeContentGroup implements DrawingContent, ContentNode, com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener, com.airbnb.lottie.model.KeyPathElement {
    
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    
    private Paint contentPaint = new com.airbnb.lottie.animation.LPaint();
    private RectF bounds = new RectF();
    private final RectF tempBounds = new RectF();
    private final String layerName;
    @Nullable
    private List<ContentNode> childContents;
    private final List<com.airbnb.lottie.animation.content.Content> contents;
    private final LottieDrawable drawable;
    private final boolean hidden;
    @Nullable
    private com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation transform;

    ShapeContentGroup(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer, String layerName, boolean hidden, List<com.airbnb.lottie.animation.content.Content> items, @Nullable com.airbnb.lottie.model.animatable.AnimatableTransform transform) {
        this.layerName = layerName;
        this.drawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = items;

        if (transform != null) {
            this.transform = transform.createAnimation();
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        List<ListIteratorCallback> iterators = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            com.airbnb.lottie.animation.content.Content content = items.get(i);
            if (content instanceof ListIteratorCallback) {
                iterators.add((ListIteratorCallback) content);
            }
        }

        for (int i = iterators.size() - 1; i >= 0; i--) {
            ListIteratorCallback iteratorContent = iterators.get(i);
            iteratorContent.processItems(items.listIterator(items.size()));
        }
    }

    public ShapeContentGroup(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer,
                             com.airbnb.lottie.model.content.ShapeGroup shapeGroup) {
        this(drawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                createContents(drawable, layer, shapeGroup.getItems()),
                findShapeTransform(shapeGroup.getItems()));
    }

    private static List<com.airbnb.lottie.animation.content.Content> createContents(LottieDrawable drawable,
                                                    com.airbnb.lottie.model.layer.BaseLayer layer, List<com.airbnb.lottie.model.content.ContentModel> items) {
        List<com.airbnb.lottie.animation.content.Content> newItems = new ArrayList<>(items.size());

        for (int i = 0; i < items.size(); i++) {
            com.airbnb.lottie.model.content.ContentModel item = items.get(i);
            com.airbnb.lottie.animation.content.Content newItem = item.toContent(drawable, layer);
            if (newItem != null) {
                newItems.add(newItem);
            }
        }

        return newItems;
    }

    /**
     * Returns true if there are multiple vector content items, e.g. shapes or draw contents, inside
     * of this group.
     */
    private boolean hasMultipleDrawables() {
        int childCount = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent && ++childCount >= 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return layerName;
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<com.airbnb.lottie.animation.content.Content> contentsBefore, List<com.airbnb.lottie.animation.content.Content> contentsAfter) {
        List<com.airbnb.lottie.animation.content.Content> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            com.airbnb.lottie.animation.content.Content content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            int alpha = (int) ((transform.getOpacity() == null ? 100 :
                    transform.getOpacity().getValue()) / 100f * parentAlpha / 255f * 255);
            parentAlpha = alpha;
        }

        boolean isSaveLayerNecessary = drawable.isApplyingOpacityToLayersEnabled() && hasMultipleDrawables() && parentAlpha != 255;

        if (isSaveLayerNecessary) {
            bounds.set(0, 0, 0, 0);
            getBounds(bounds, parentMatrix, true);
            contentPaint.setAlpha(parentAlpha);
            com.airbnb.lottie.utils.Utils.saveLayerCompat(canvas, bounds, contentPaint);
        }

        int childAlpha = isSaveLayerNecessary ? 255 : parentAlpha;
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, childAlpha);
            }
        }

        if (isSaveLayerNecessary) {
            canvas.restore();
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }

        tempBounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            com.airbnb.lottie.animation.content.Content content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(tempBounds, matrix, applyParents);
                outBounds.union(tempBounds);
            }
        }
    }

    @Nullable
    static com.airbnb.lottie.model.animatable.AnimatableTransform findShapeTransform(List<com.airbnb.lottie.model.content.ContentModel> contents) {
        for (int i = 0; i < contents.size(); i++) {
            com.airbnb.lottie.model.content.ContentModel content = contents.get(i);
            if (content instanceof com.airbnb.lottie.model.animatable.AnimatableTransform) {
                return ((com.airbnb.lottie.model.animatable.AnimatableTransform) content);
            }
        }
        return null;
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator, com.airbnb.lottie.model.KeyPath currentPartialKeyPath) {
        if (!keyPath.matches(getName(), depth)) {
            // This path doesn't propagate
            return;
        }

        // Hide the __container content group
        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());
            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.propagateToChildren(getName(), depth)) {
            int newDepth = depth + keyPath.incrementDepthBy(getName(), depth);
            for(int i = 0; i < contents.size(); i++) {
                com.airbnb.lottie.animation.content.Content content = contents.get(i);
                if (content instanceof com.airbnb.lottie.model.KeyPathElement) {
                    ((com.airbnb.lottie.model.KeyPathElement) content)
                            .resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    /**
     * Returns the child contents that provide a path.
     */
    List<ContentNode> getPathContents() {
        if (childContents == null) {
            childContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                com.airbnb.lottie.animation.content.Content content = contents.get(i);
                if (content instanceof ContentNode) {
                    childContents.add((ContentNode) content);
                }
            }
        }
        return childContents;
    }

    Matrix getMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    @Override
    public Path getPath() {
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }

        path.reset();
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            com.airbnb.lottie.animation.content.Content content = contents.get(i);
            if (content instanceof ContentNode) {
                path.addPath(((ContentNode) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable com.airbnb.lottie.value.LottieValueCallback<T> callback) {
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }
}

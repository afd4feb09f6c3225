package app.ads;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a value over a list of keyframes. The progress picks the current keyframe, and the
 * subclass turns that keyframe and the progress within it into the value. Listeners hear each
 * change of progress or value callback.
 *
 * @param <K> the keyframe value type
 * @param <A> the animated value type
 */
public abstract class AnimatableValue<K, A> {

    public interface UpdateListener {
        void onValueChanged();
    }

    final List<UpdateListener> listeners = new ArrayList<>(1);
    protected final List<? extends Keyframe<K>> keyframes;
    protected float progress = 0f;
    @Nullable
    protected LottieValueCallback<A> valueCallback;
    @Nullable
    private Keyframe<K> currentKeyframe;

    AnimatableValue(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(UpdateListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (!keyframes.isEmpty()) {
            progress = Math.max(keyframes.get(0).getStartProgress(),
                    Math.min(keyframes.get(keyframes.size() - 1).getEndProgress(), progress));
        }
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public float getProgress() {
        return progress;
    }

    protected Keyframe<K> getCurrentKeyframe() {
        if (currentKeyframe != null && currentKeyframe.containsProgress(progress)) {
            return currentKeyframe;
        }
        Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
        if (progress < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (keyframe.containsProgress(progress)) {
                    break;
                }
            }
        }
        currentKeyframe = keyframe;
        return keyframe;
    }

    /**
     * Progress within the current keyframe, from 0 at its start to 1 at its end, before its
     * interpolator.
     */
    float getLinearCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        float start = keyframe.getStartProgress();
        return (progress - start) / (keyframe.getEndProgress() - start);
    }

    /**
     * Progress within the current keyframe after its interpolator.
     */
    protected float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic() || keyframe.interpolator == null) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public A getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
        notifyListeners();
    }

    abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}

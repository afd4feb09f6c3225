/*
 * Builds ObjectAnimators that scale a view uniformly on both axes between configured factors. The
 * defaults are 1.0 to 1.1 for the enter pair and 1.0 to 0.8 for the exit pair. The reverse flag
 * chooses which pair createIn plays forward and which pair createOut plays backward, and enabled
 * is checked only by createIn.
 */
package app.ads;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScaleAnimator implements AnimatorProvider {
    private float enterStartScale = 1.0f;
    private float enterEndScale = 1.1f;
    private float exitEndScale = 0.8f;
    private float exitStartScale = 1.0f;
    private boolean enabled;
    private boolean reverse;

    /**
     * The no-argument form passes true, so with default scales createIn grows the view and
     * createOut plays the exit pair backward.
     */
    public ScaleAnimator() {
        this(true);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public float getEnterStartScale() {
        return enterStartScale;
    }

    public float getEnterEndScale() {
        return enterEndScale;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReverse() {
        return reverse;
    }

    public ScaleAnimator(boolean reverse) {
        this.enabled = true;
        this.reverse = reverse;
    }

    public float getExitStartScale() {
        return exitStartScale;
    }

    public void setEnterStartScale(float enterStartScale) {
        this.enterStartScale = enterStartScale;
    }

    public void setEnterEndScale(float enterEndScale) {
        this.enterEndScale = enterEndScale;
    }

    public float getExitEndScale() {
        return exitEndScale;
    }

    public void setExitStartScale(float exitStartScale) {
        this.exitStartScale = exitStartScale;
    }

    public void setExitEndScale(float exitEndScale) {
        this.exitEndScale = exitEndScale;
    }

    @Override
    @Nullable
    public Animator createIn(@NonNull ViewGroup viewGroup, @NonNull View view) {
        if (!enabled)
            return null;
        // With default scales, reverse true gives 1.0 to 1.1 and reverse false gives 1.0 to 0.8;
        // when disabled, this returns null.
        return reverse ? createScaleAnimator(view, enterStartScale, enterEndScale) :
                createScaleAnimator(view, exitStartScale, exitEndScale);
    }

    @Override
    @Nullable
    public Animator createOut(@NonNull ViewGroup viewGroup, @NonNull View view) {
        // Returns an animator whatever enabled is. With default scales, reverse true runs 0.8 to
        // 1.0 and reverse false runs 1.1 to 1.0.
        return reverse ? createScaleAnimator(view, exitEndScale, exitStartScale) :
                createScaleAnimator(view, enterEndScale, enterStartScale);
    }

    /**
     * One ObjectAnimator drives SCALE_X and SCALE_Y from the same values, so the view keeps its
     * aspect ratio; nothing here sets a duration or starts the animator.
     */
    private static Animator createScaleAnimator(View view, float from, float to) {
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to));
    }
}

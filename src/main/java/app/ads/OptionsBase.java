package app.ads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import java.util.ArrayList;
import java.util.List;

/**
 * A Visibility transition that plays a primary and an optional secondary AnimatorProvider
 * together on each view that appears or disappears.
 */
abstract class OptionsBase<P extends AnimatorProvider> extends Visibility {

    private final P primaryAnimatorProvider;
    @Nullable
    private AnimatorProvider secondaryAnimatorProvider;

    protected OptionsBase(P primaryAnimatorProvider, @Nullable AnimatorProvider secondaryAnimatorProvider) {
        this.primaryAnimatorProvider = primaryAnimatorProvider;
        this.secondaryAnimatorProvider = secondaryAnimatorProvider;
        setInterpolator(new FastOutSlowInInterpolator());
    }

    @NonNull
    public P getPrimaryAnimatorProvider() {
        return primaryAnimatorProvider;
    }

    @Nullable
    public AnimatorProvider getSecondaryAnimatorProvider() {
        return secondaryAnimatorProvider;
    }

    public void setSecondaryAnimatorProvider(@Nullable AnimatorProvider secondaryAnimatorProvider) {
        this.secondaryAnimatorProvider = secondaryAnimatorProvider;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimator(sceneRoot, view, true);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimator(sceneRoot, view, false);
    }

    private Animator createAnimator(ViewGroup sceneRoot, View view, boolean appearing) {
        List<Animator> animators = new ArrayList<>();
        addAnimator(animators, primaryAnimatorProvider, sceneRoot, view, appearing);
        addAnimator(animators, secondaryAnimatorProvider, sceneRoot, view, appearing);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }

    private static void addAnimator(List<Animator> animators, @Nullable AnimatorProvider provider,
                                    ViewGroup sceneRoot, View view, boolean appearing) {
        if (provider == null) {
            return;
        }
        Animator animator = appearing ? provider.createIn(sceneRoot, view) : provider.createOut(sceneRoot, view);
        if (animator != null) {
            animators.add(animator);
        }
    }
}

package app.ads;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * Slides a view along one axis toward the given gravity edge (START, END, TOP or BOTTOM): an
 * appearing view comes in from the far side to its place, a disappearing one leaves toward the
 * edge, by 30dp.
 */
public final class GravityAxisStrategy implements AnimatorProvider {
    private static final float SLIDE_DISTANCE_DP = 30f;

    private final int gravity;

    public GravityAxisStrategy(int gravity) {
        this.gravity = gravity;
    }

    @Nullable
    @Override
    public Animator createIn(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float distance = slideDistance(sceneRoot, view);
        return create(view, -distance, 0f);
    }

    @Nullable
    @Override
    public Animator createOut(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float distance = slideDistance(sceneRoot, view);
        return create(view, 0f, distance);
    }

    /** Positive toward the edge along the axis of the gravity. */
    private float slideDistance(ViewGroup sceneRoot, View view) {
        float distance = SLIDE_DISTANCE_DP * view.getResources().getDisplayMetrics().density;
        boolean rtl = ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL;
        switch (gravity) {
            case Gravity.START:
                return rtl ? distance : -distance;
            case Gravity.END:
                return rtl ? -distance : distance;
            case Gravity.LEFT:
            case Gravity.TOP:
                return -distance;
            default:
                return distance;
        }
    }

    private Animator create(View view, float from, float to) {
        boolean vertical = gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
        float base = vertical ? view.getTranslationY() : view.getTranslationX();
        return ObjectAnimator.ofFloat(view, vertical ? View.TRANSLATION_Y : View.TRANSLATION_X, base + from, base + to);
    }
}

/*
 * Contract for building enter and exit animators for a target view inside a parent ViewGroup;
 * either method may return null, and API 21 is required.
 */
package app.ads;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface AnimatorProvider {
    @Nullable
    Animator createIn(@NonNull ViewGroup view, @NonNull View target);

    @Nullable
    Animator createOut(@NonNull ViewGroup view, @NonNull View target);
}

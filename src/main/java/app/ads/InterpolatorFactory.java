package app.ads;

import androidx.annotation.RequiresApi;

/**
 * Only usable on API 21 and up; callers must check the version first.
 */
@RequiresApi(21)
interface InterpolatorFactory {
    android.view.animation.Interpolator createInterpolator(float f, float f2, float f3);
}

package app.ads;

/**
 * Interpolation for the fade transitions: a value runs from start to end while the fraction
 * goes from startFraction to endFraction, and holds at either end outside that window.
 */
public class AnimationUtils {

    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }
}

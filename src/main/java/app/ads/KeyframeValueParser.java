package app.ads;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

/**
 * Reads one keyframe: its start frame ("t"), start and end values ("s", "e"), the bezier control
 * points of its easing ("o", "i"), whether it holds ("h") and the control points of a path it
 * moves along ("to", "ti"). A static value is a keyframe without time or easing.
 */
class KeyframeValueParser {
    /**
     * Control points beyond this are cut back, so that a broken easing cannot make the curve
     * explode.
     */
    private static final float MAX_CP_VALUE = 100;
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

    private KeyframeValueParser() {
    }

    static <T> Keyframe<T> parse(JsonReader reader, LottieComposition composition, float scale,
            ValueFactory<T> valueFactory, boolean animated) throws IOException {
        if (animated) {
            return parseKeyframe(composition, reader, scale, valueFactory);
        }
        return new Keyframe<>(valueFactory.parse(reader, scale));
    }

    private static <T> Keyframe<T> parseKeyframe(LottieComposition composition, JsonReader reader,
            float scale, ValueFactory<T> valueFactory) throws IOException {
        PointF cp1 = null;
        PointF cp2 = null;
        float startFrame = 0;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF pathCp1 = null;
        PointF pathCp2 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueFactory.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueFactory.parse(reader, scale);
                    break;
                case 3:
                    cp1 = AnimationValueParser.parsePoint(reader, 1f);
                    break;
                case 4:
                    cp2 = AnimationValueParser.parsePoint(reader, 1f);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = AnimationValueParser.parsePoint(reader, scale);
                    break;
                case 7:
                    pathCp2 = AnimationValueParser.parsePoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        Interpolator interpolator;
        if (hold) {
            endValue = startValue;
            interpolator = LINEAR_INTERPOLATOR;
        } else if (cp1 != null && cp2 != null) {
            interpolator = easing(cp1, cp2);
        } else {
            interpolator = LINEAR_INTERPOLATOR;
        }

        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    private static Interpolator easing(PointF cp1, PointF cp2) {
        float x1 = MiscUtils.clamp(cp1.x, -1f, 1f);
        float y1 = MiscUtils.clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE);
        float x2 = MiscUtils.clamp(cp2.x, -1f, 1f);
        float y2 = MiscUtils.clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE);
        try {
            return PathInterpolatorCompat.create(x1, y1, x2, y2);
        } catch (IllegalArgumentException e) {
            // A curve that loops back on itself cannot ease; it plays linearly instead.
            return LINEAR_INTERPOLATOR;
        }
    }
}

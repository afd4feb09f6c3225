/*
 * Reads Lottie position values from a JsonReader. parseAnimatableValue turns either an array of
 * keyframes or one static point into a PointAnimatableValue. parseSplitPosition reads an object
 * whose "k" entry holds a combined point value, or whose "x" and "y" entries hold separate float
 * values. It returns the combined value when one is present and otherwise a split-position value.
 * String x or y entries are skipped, and one unsupported-expression warning is added to the
 * composition per call.
 */
package app.ads;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnimatablePathValueParser {
    /**
     * The order fixes the selectName indexes used in the switch: 0 for "k", 1 for "x", 2 for "y".
     */
    private static JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    private AnimatablePathValueParser() {
    }

    public static PointAnimatableValue parseAnimatableValue(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        List keyframes = new ArrayList();
        // An array token means animated keyframes. Any other token is read as a single static
        // point, scaled by Utils.dpScale() and wrapped in one keyframe.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();

            while (reader.hasNext()) {
                keyframes.add(PointKeyframeParser.parse(reader, composition));
            }

            reader.endArray();
            // Runs only after the whole array has been read, because it works on the complete
            // keyframe list.
            KeyframeParser.fixKeyframes(keyframes);
        } else {
            keyframes.add(new Keyframe(AnimationValueParser.parsePoint(reader, com.airbnb.lottie.utils.Utils.dpScale())));
        }

        return new PointAnimatableValue(keyframes);
    }

    static AnimatableValueProvider<PointF, PointF> parseSplitPosition(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        PointAnimatableValue pointAnimatableValue = null;
        FloatAnimatableValue xAnimatableValue = null;
        FloatAnimatableValue yAnimatableValue = null;
        boolean hasExpression = false;
        reader.beginObject();

        // Keys may arrive in any order. Unknown keys are skipped together with their values so the
        // reader stays aligned on the next name.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch(reader.selectName(NAMES)) {
                case 0:
                    pointAnimatableValue = parseAnimatableValue(reader, composition);
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        xAnimatableValue = AnimatableValueParser.parseFloat(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        yAnimatableValue = AnimatableValueParser.parseFloat(reader, composition);
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // When "k" appeared, any x and y values are discarded. When none of the three keys
        // appeared, SplitPositionValueImpl receives two nulls.
        if (pointAnimatableValue != null) {
            return pointAnimatableValue;
        } else {
            return new SplitPositionValueImpl(xAnimatableValue, yAnimatableValue);
        }
    }
}

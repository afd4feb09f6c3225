/*
 * Reads a Lottie polystar shape object key by key from a JsonReader and builds a PolystarShape
 * from the collected values. Each known key fills one local value, and unknown keys are skipped
 * together with their values. The loop stops when hasNext reports false and neither begins nor
 * ends an object, so the caller must handle the object boundaries.
 */
package app.ads;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class PolystarShapeParser {
    /**
     * The order fixes the selectName indexes used by the switch cases, so reordering the names
     * requires renumbering the cases.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

    private PolystarShapeParser() {
    }

    static PolystarShape parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // Keys missing from the JSON leave their values null, and hidden false. They are passed to
        // the PolystarShape constructor as they are.
        String name = null;
        PolystarShape.Type type = null;
        FloatAnimatableValue points = null;
        SplitPositionValue<PointF, PointF> position = null;
        FloatAnimatableValue rotation = null;
        FloatAnimatableValue innerRadius = null;
        FloatAnimatableValue outerRadius = null;
        FloatAnimatableValue innerRoundedness = null;
        FloatAnimatableValue outerRoundedness = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch(reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // The number is mapped by PolystarShape.Type.forValue, which decides what an
                    // unknown number yields.
                    type = PolystarShape.Type.forValue(reader.nextInt());
                    break;
                case 2:
                    // The point count, rotation and both roundness values use the three-argument
                    // parseFloat with false, while the two radii use the two-argument form. Keep
                    // this split when adding fields.
                    points = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    // The position may be a combined point or separate x and y values, as
                    // parseSplitPosition decides.
                    position = AnimatablePathValueParser.parseSplitPosition(reader, composition);
                    break;
                case 4:
                    rotation = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 5:
                    outerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 7:
                    innerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness, outerRoundedness, hidden);
    }
}

/*
 * Reads one gradient-fill object from Lottie JSON into a GradientFill. parse expects the reader to
 * be already inside the object and stops at its end without consuming it, so the caller opens and
 * closes the object. Each known key is matched by its index in NAMES and parsed, mostly through
 * ValueParser; unknown keys are skipped.
 */
package app.ads;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class GradientFillParser {

    /**
     * selectName returns the index in this list, so the switch cases map nm=0, g=1, o=2, t=3, s=4,
     * e=5, r=6, hd=7; reordering the names would break that mapping.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of(
            "nm", "g", "o", "t", "s", "e", "r", "hd");

    /**
     * Inside the "g" object, "p" maps to case 0 and "k" to case 1.
     */
    private static final JsonReader.Options VALUE_NAMES =
            JsonReader.Options.of("p", "k");

    private GradientFillParser() {
    }

    static com.airbnb.lottie.model.content.GradientFill parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        String name = null;
        com.airbnb.lottie.model.animatable.AnimatableIntegerValue userAnim = null;
        GradientType gradientType = null;
        com.airbnb.lottie.model.animatable.AnimatableGradientColorValue gradientHighlight = null;
        com.airbnb.lottie.model.animatable.AnimatablePointValue startPoint = null;
        com.airbnb.lottie.model.animatable.AnimatablePointValue endPoint = null;
        boolean hidden = false;
        Path.FillType fillType = Path.FillType.WINDING;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // Stays -1 unless "p" is read before "k", so the count passed to
                    // parseGradientHighlight depends on key order within the object.
                    int points = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(VALUE_NAMES)) {
                            case 0:
                                points = reader.nextInt();
                                break;
                            case 1:
                                gradientHighlight = ValueParser.parseGradientHighlight(reader, composition, points);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    userAnim = ValueParser.parseGradientColorAnim(reader, composition);
                    break;
                case 3:
                    // A value of 1 gives LINEAR, and any other value gives RADIAL.
                    gradientType = reader.nextInt() == 1
                            ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = ValueParser.parseScalarValue(
                            reader, composition);
                    break;
                case 5:
                    endPoint = ValueParser.parseScalarValue(
                            reader, composition);
                    break;
                case 6:
                    // A value of 1 gives WINDING and any other value gives EVEN_ODD; when "r" is
                    // absent, the WINDING default set above is kept.
                    fillType = reader.nextInt() == 1
                            ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Both the unmatched name and its value are consumed, so the loop stays
                    // aligned on the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Keys missing from the JSON leave their arguments null, except hidden, which defaults to
        // false, and fillType, which defaults to WINDING.
        return new com.airbnb.lottie.model.content.GradientFill(name, gradientType,
                fillType, gradientHighlight, userAnim,  startPoint, endPoint, null,
                null, hidden);
    }
}

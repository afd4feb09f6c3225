package app.ads;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class GradientFillParser {

    /**
     * The index of each key here is its case number in parse, so reordering the keys means
     * renumbering the cases.
     */
    private static final JsonReader.default_ NAMES = JsonReader.default_.default__4(
            "nm", "g", "o", "t", "s", "e", "r", "hd");

    private static final JsonReader.default_ VALUE_NAMES =
            JsonReader.default_.default__4("p", "k");

    private GradientFillParser() {
    }

    static com.airbnb.lottie.model.content.long_ parse(JsonReader reader, com.airbnb.lottie.boolean_ composition)
            throws IOException {
        String name = null;
        GradientColorAnim userAnim = null;
        GradientType gradientType = null;
        GradientHighlight gradientHighlight = null;
        AnimatableScalarValue startPoint = null;
        AnimatableScalarValue endPoint = null;
        boolean hidden = false;
        Path.FillType fillType = Path.FillType.WINDING;

        while (reader.else__2()) {
            switch (reader.default__5(NAMES)) {
                case 0:
                    name = reader.goto__2();
                    break;
                case 1:
                    // Stays -1 unless "p" is read before "k" in the same object. Whatever value it
                    // holds then is what parseGradientHighlight receives.
                    int points = -1;
                    reader.const__3();
                    while (reader.else__2()) {
                        switch (reader.default__5(VALUE_NAMES)) {
                            case 0:
                                points = reader.byte__2();
                                break;
                            case 1:
                                gradientHighlight = ValueParser.parseGradientHighlight(reader, composition, points);
                                break;
                            default:
                                reader.private__2();
                                reader.for__2();
                        }
                    }
                    reader.import__2();
                    break;
                case 2:
                    userAnim = ValueParser.parseGradientColorAnim(reader, composition);
                    break;
                case 3:
                    // Only 1 means linear; any other number gives radial. Without the key the type
                    // stays null.
                    gradientType = reader.byte__2() == 1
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
                    // 1 keeps winding and any other number gives even-odd. Winding is also the
                    // value when the key is absent.
                    fillType = reader.byte__2() == 1
                            ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.abstract__2();
                    break;
                // Keys not listed in NAMES land here and leave every field unchanged.
                default:
                    reader.private__2();
                    reader.for__2();
            }
        }

        // Fields whose keys were absent reach the constructor as null, and hidden as false.
        return new com.airbnb.lottie.model.content.long_(name, gradientType,
                fillType, gradientHighlight, userAnim,  startPoint, endPoint, null,
                null, hidden);
    }
}

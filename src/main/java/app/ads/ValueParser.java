package app.ads;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;

/**
 * Reads the animatable values of a gradient fill: its colors, its opacity and its points.
 */
class ValueParser {
    private static final ValueFactory<Integer> INTEGER =
            (reader, scale) -> Math.round(AnimationValueParser.parseFloat(reader) * scale);
    private static final ValueFactory<PointF> POINT = AnimationValueParser::parsePoint;

    private ValueParser() {
    }

    /**
     * points is the number of color stops, or -1 when it is not known yet.
     */
    static AnimatableGradientColorValue parseGradientHighlight(JsonReader reader, LottieComposition composition,
            int points) throws IOException {
        return new AnimatableGradientColorValue(
                KeyframeParser.parse(reader, composition, 1f, new GradientColorParser(points)));
    }

    static AnimatableIntegerValue parseGradientColorAnim(JsonReader reader, LottieComposition composition)
            throws IOException {
        return new AnimatableIntegerValue(KeyframeParser.parse(reader, composition, 1f, INTEGER));
    }

    /**
     * Points are sizes and are scaled to dp.
     */
    static AnimatablePointValue parseScalarValue(JsonReader reader, LottieComposition composition)
            throws IOException {
        return new AnimatablePointValue(KeyframeParser.parse(reader, composition, Utils.dpScale(), POINT));
    }
}

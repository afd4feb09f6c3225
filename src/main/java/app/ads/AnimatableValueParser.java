package app.ads;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;

/**
 * Reads the keyframes of an animatable float.
 */
class AnimatableValueParser {
    private static final ValueFactory<Float> FLOAT = (reader, scale) -> AnimationValueParser.parseFloat(reader) * scale;

    private AnimatableValueParser() {
    }

    /**
     * The values are sizes and are scaled to dp.
     */
    static FloatAnimatableValue parseFloat(JsonReader reader, LottieComposition composition) throws IOException {
        return parseFloat(reader, composition, true);
    }

    static FloatAnimatableValue parseFloat(JsonReader reader, LottieComposition composition, boolean isDp)
            throws IOException {
        return new FloatAnimatableValue(KeyframeParser.parse(reader, composition, isDp ? Utils.dpScale() : 1f, FLOAT));
    }
}

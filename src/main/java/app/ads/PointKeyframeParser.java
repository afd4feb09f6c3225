package app.ads;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

/**
 * Reads one keyframe of a position that moves along a path; sizes are scaled to dp.
 */
class PointKeyframeParser {
    private static final ValueFactory<PointF> POINT = AnimationValueParser::parsePoint;

    private PointKeyframeParser() {
    }

    static PathKeyframe parse(JsonReader reader, LottieComposition composition) throws IOException {
        boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        Keyframe<PointF> keyframe = KeyframeValueParser.parse(reader, composition, Utils.dpScale(), POINT, animated);
        return new PathKeyframe(composition, keyframe);
    }
}

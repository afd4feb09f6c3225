/*
 * Reads animation values from a streaming JSON reader: colors from arrays of 0–1 components,
 * single floats from a number or the first element of an array, and points in array, object or
 * bare-number form, each multiplied by a scale. parsePoint picks the point form from the next
 * token, and parseMultiplePoints reads an array of point arrays through it. Trailing elements a
 * method does not use are skipped so the reader ends past the value, except that parseNumberPoint
 * leaves the enclosing array open for its caller to close.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class AnimationValueParser {
    /**
     * Names matched by selectName in parseObjectPoint; index 0 is x and index 1 is y.
     */
    private static final JsonReader.Options XY_NAMES = JsonReader.Options.of("x", "y");

    private AnimationValueParser() {
    }

    /**
     * Components are truncated after scaling, so [0.5, 1, 0] gives red 127, green 255 and blue 0;
     * any fourth element is skipped and alpha is always 255.
     */
    @ColorInt static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                return parseArrayPoint(reader, scale);
            case BEGIN_OBJECT:
                return parseObjectPoint(reader, scale);
            // The reader is already inside an array whose first two elements are the coordinates,
            // as when parseMultiplePoints opens each point array itself.
            case NUMBER:
                return parseNumberPoint(reader, scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    private static PointF parseObjectPoint(JsonReader reader, float scale) throws IOException {
        float x = 0f;
        float y = 0f;
        reader.beginObject();
        while (reader.hasNext()) {
            // An absent key leaves its coordinate at 0; selectName does not consume an unmatched
            // name, so the name is skipped before its value.
            switch (reader.selectName(XY_NAMES)) {
                case 0:
                    x = parseFloat(reader);
                    break;
                case 1:
                    y = parseFloat(reader);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new PointF(x * scale, y * scale);
    }

    /**
     * Reads two numbers and skips the rest of the current array without closing it; the caller
     * opened that array and must call endArray.
     */
    private static PointF parseNumberPoint(JsonReader reader, float scale) throws IOException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return new PointF(x * scale, y * scale);
    }

    /**
     * Expects an array of arrays, e.g. [[1,2],[3,4]] with scale 2 gives (2,4) and (6,8). Each
     * inner array is opened here, so parsePoint sees a NUMBER and reads it as a bare pair.
     */
    static List<PointF> parseMultiplePoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    /**
     * A number is returned as is; for an array the first element is used and the rest skipped, so
     * [3, 7] gives 3. An empty array makes nextDouble throw.
     */
    static float parseFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    /**
     * Reads [x, y, ...], ignores any further elements such as a third coordinate, and scales both
     * coordinates.
     */
    private static PointF parseArrayPoint(JsonReader reader, float scale) throws IOException {
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        while (reader.peek() != JsonReader.Token.END_ARRAY) {
            reader.skipValue();
        }

        reader.endArray();
        return new PointF(x * scale, y * scale);
    }
}

/*
 * Parses a Lottie gradient from a flat list of numbers. The first pointCount groups of four are
 * (position, red, green, blue), with components from 0 to 1 scaled to 0 to 255. Any numbers left
 * over are (position, opacity) pairs, which then set the alpha of each color stop by interpolating
 * at that stop's position.
 */
package app.ads;

import android.graphics.Color;

import androidx.annotation.IntRange;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueFactory<com.airbnb.lottie.model.content.GradientColor> {
    /**
     * Number of color stops; -1 means it is taken from the data on the first parse and kept for
     * every later parse.
     */
    private int pointCount;

    public GradientColorParser(int pointCount) {
        this.pointCount = pointCount;
    }

    @Override
    public com.airbnb.lottie.model.content.GradientColor parse(JsonReader reader, float scale) throws IOException {
        List<Float> array = new ArrayList<>();
        // Accepts the numbers either wrapped in an array or read straight from the current reader
        // position.
        boolean inArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (inArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            array.add(Float.valueOf((float) reader.nextDouble()));
        }
        if (inArray) {
            reader.endArray();
        }
        if (this.pointCount == -1) {
            // Infers the stop count from the list length; 18 values give 4 color stops, and the 2
            // values left over form one opacity pair.
            this.pointCount = array.size() / 4;
        }
        float[] positions = new float[this.pointCount];
        int[] colors = new int[this.pointCount];
        int r = 0;
        int g = 0;
        // Red and green are kept until the blue entry of the same group arrives, and only then is
        // the opaque color stored.
        for (int i = 0; i < this.pointCount * 4; i++) {
            int colorIndex = i / 4;
            double value = (double) array.get(i).floatValue();
            switch (i % 4) {
                case 0:
                    positions[colorIndex] = (float) value;
                    break;
                case 1:
                    r = (int) (255.0d * value);
                    break;
                case 2:
                    g = (int) (255.0d * value);
                    break;
                case 3:
                    colors[colorIndex] = Color.argb(255, r, g, (int) (255.0d * value));
                    break;
            }
        }
        com.airbnb.lottie.model.content.GradientColor gradientColor = new com.airbnb.lottie.model.content.GradientColor(positions, colors);
        addOpacityStopsToGradientIfNeeded(gradientColor, array);
        return gradientColor;
    }

    private void addOpacityStopsToGradientIfNeeded(com.airbnb.lottie.model.content.GradientColor gradientColor, List<Float> array) {
        // Opacity data starts right after the color groups; 12 values with pointCount 2 leave 4
        // values, which make 2 opacity stops.
        int startIndex = this.pointCount * 4;
        if (array.size() <= startIndex) {
            return;
        }
        int opacityStops = (array.size() - startIndex) / 2;
        double[] positions = new double[opacityStops];
        double[] opacities = new double[opacityStops];
        for (int i = startIndex; i < array.size(); i++) {
            // startIndex is a multiple of four, so an even absolute index is always a position and
            // an odd one an opacity.
            if (i % 2 == 0) {
                positions[(i - startIndex) / 2] = (double) array.get(i).floatValue();
            } else {
                opacities[(i - startIndex) / 2] = (double) array.get(i).floatValue();
            }
        }
        for (int i2 = 0; i2 < gradientColor.getSize(); i2++) {
            int color = gradientColor.getColors()[i2];
            gradientColor.getColors()[i2] = Color.argb(interpolateAlpha(gradientColor.getPositions()[i2], positions, opacities), Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    @IntRange(from = 0, to = 255)
    private int interpolateAlpha(double p, double[] positions, double[] opacities) {
        double opacityLerp;
        int index = 1;
        while (true) {
            if (index >= positions.length) {
                opacityLerp = opacities[opacities.length - 1];
                break;
            } else if (positions[index] >= p) {
                double x = Math.max(0.0d, Math.min(1.0d, (p - positions[index - 1]) / (positions[index] - positions[index - 1])));
                opacityLerp = GeometryUtils.lerp(opacities[index - 1], opacities[index], x);
                break;
            } else {
                index++;
            }
        }
        return (int) (255.0d * opacityLerp);
    }
}

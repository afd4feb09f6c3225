/*
 * Static geometry helpers for animation drawing: building an android Path from shape data,
 * clamping, linear interpolation, range checks, integer floor modulo and key-path matching.
 * buildShapePath tracks the pen position in one static PointF that every call shares.
 */
package app.ads;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class GeometryUtils {
    private static PointF currentPoint = new PointF();

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * The result takes the sign of y, unlike %: floorMod(-7, 3) is -7 - 3*(-3) = 2.
     */
    private static int floorMod(int x, int y) {
        final int mod = x - y * floorDiv(x, y);
        return mod;
    }

    private static int floorDiv(int x, int y) {
        final int div = x / y;
        // Java division truncates toward zero, so when the signs differ and there is a remainder,
        // one is subtracted to round toward negative infinity; a y of zero throws
        // ArithmeticException.
        if ((x ^ y) >= 0 || (div * y == x)) {
            return div;
        } else {
            return div - 1;
        }
    }

    /**
     * This will build a path for {@param shapeData} and
     * map it directly to {@param path}.
     */
    public static void buildShapePath(ShapeData shapeData, Path path) {
        // reset clears earlier contours, so the path holds only this shape.
        path.reset();
        PointF vertex = shapeData.getInitialPoint();
        path.moveTo(vertex.x, vertex.y);
        // currentPoint follows the pen, so each curve can compare its first control point with the
        // point it starts from.
        currentPoint.set(vertex.x, vertex.y);

        for (int i = 0; i < shapeData.getCurves().size(); i++) {
            CubicCurveData curveData = shapeData.getCurves().get(i);
            PointF cp1 = curveData.getControlPoint1();
            PointF cp2 = curveData.getControlPoint2();
            vertex = curveData.getVertex();
            if (cp1.equals(currentPoint) && cp2.equals(vertex)) {
                // Control points lie on the segment's ends, so a straight line is drawn.
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }
            currentPoint.set(vertex.x, vertex.y);
        }
        if (shapeData.isClosed()) {
            path.close();
        }
    }

    /**
     * Both arguments are truncated toward zero before the integer floor modulo, so 5.9 and 2.5
     * become 5 and 2, giving 1.
     */
    static int floorMod(float x, float y) {
        return floorMod((int) x, (int) y);
    }

    public static int clamp(int number, int min, int max) {
        return Math.max(min, Math.min(max, number));
    }

    public static float clamp(float number, float min, float max) {
        return Math.max(min, Math.min(max, number));
    }

    /**
     * Adds {@param currentLayerKeyPath}, extended by {@param content}'s name, to {@param accumulator}
     * if {@param key} matches that name at {@param depth}.
     */
    public static void addKeyPathIfMatches(KeyPath key, int depth, List<KeyPath> accumulator, KeyPath currentLayerKeyPath, com.airbnb.lottie.animation.content.KeyPathElementContent content) {
        // depth chooses which element of key is compared; the path added is the layer's path
        // extended by this content's name and resolved to content.
        if (key.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentLayerKeyPath.addKey(content.getName()).resolve(content));
        }
    }

    public static double lerp(double a, double b, @FloatRange(from = 0f, to = 1f) double percentage) {
        return a + percentage * (b - a);
    }

    /**
     * The interpolated value is truncated toward zero: lerp(0, 10, 0.25f) gives 2.5, which is cast
     * to 2.
     */
    public static int lerp(int a, int b, @FloatRange(from = 0f, to = 1f) float percentage) {
        return (int) (a + percentage * (b - a));
    }

    public static float lerp(float a, float b, @FloatRange(from = 0f, to = 1f) float percentage) {
        return a + percentage * (b - a);
    }

    public static boolean isInRange(float a, float min, float max) {
        return a >= min && a <= max;
    }
}

/*
 * Parses one Lottie shape JSON object. It first scans keys until it finds "ty", then hands the
 * reader to the parser for that type, which reads the rest of the object. A "d" value seen before
 * "ty" is kept and passed to the ellipse parser. The object is always closed before returning: a
 * missing type closes it and returns null, and otherwise any values left unread are skipped before
 * endObject.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeParser {
  private ShapeParser() {
  }

  /**
   * Index 0 is the type key and index 1 is "d"; these must match the switch cases in the scan
   * loop.
   */
  private static JsonReader.Options typeOptions = JsonReader.Options.of("ty", "d");

  static @Nullable
  ContentModel parseShape(
      JsonReader reader, LottieComposition composition) throws IOException {
    String type = null;

    reader.beginObject();
    // This default of 2 is used when no "d" key comes before "ty"; a "d" that appears later is
    // left to the type parser or skipped.
    int equivalentAppId = 2;
    traverse:
    while (reader.hasNext()) {
      switch (reader.selectName(typeOptions)) {
        case 0:
          type = reader.nextString();
          // Scanning stops as soon as the type is known, so the type parser starts right after
          // "ty" and keys already passed are not revisited.
          break traverse;
        case 1:
          equivalentAppId = reader.nextInt();
          break;
        default:
          // Keys before "ty" that are not recognised are discarded, both name and value.
          reader.skipName();
          reader.skipValue();
          break;
      }
    }

    // Reached only when the object ran out of keys without a "ty", so the reader is already at the
    // object's end.
    if (type == null) {
      reader.endObject();
      return null;
    }

    ContentModel newShape = null;
    switch (type) {
      case "gr":
        newShape = GroupParser.parseGroup(reader, composition);
        break;
      case "st":
        newShape = ShapeStrokeParser.parse(reader, composition);
        break;
      case "gs":
        newShape = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        newShape = ShapeFillParser.parse(reader, composition);
        break;
      case "gf":
        newShape = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        newShape = AnimatableTransformParser.parse(reader, composition);
        break;
      case "sh":
        newShape = ShapePathParser.parse(reader, composition);
        break;
      case "el":
        newShape = CircleShapeParser.parse(reader, composition, equivalentAppId);
        break;
      case "rc":
        newShape = RectangleShapeParser.parse(reader, composition);
        break;
      case "tm":
        newShape = ShapeTrimPathParser.parse(reader, composition);
        break;
      case "sr":
        newShape = PolystarShapeParser.parse(reader, composition);
        break;
      case "mm":
        newShape = MergePathsParser.parse(reader);
        // Merge paths are still parsed, and a warning is also recorded on the composition.
        composition.addWarning("Animation contains merge paths. Merge paths are only supported on " +
            "KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        newShape = RepeaterParser.parse(reader, composition);
        break;
      default:
        // An unknown type is only logged, and newShape stays null, so GroupParser leaves it out.
        Logger3.debug("Unknown shape type " + type);
      break;
    }

    // Drains anything the type parser left unread, including the whole remainder after an unknown
    // type, so that endObject matches this object.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();

    return newShape;
  }
}

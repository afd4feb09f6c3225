/*
 * Parses a Lottie shape-group JSON object into a ShapeGroup from its name, hidden flag and item
 * array. Each array element goes to ShapeParser.parseShape, which calls back here for "gr"
 * elements, so groups can nest to any depth.
 */
package app.ads;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GroupParser {
  private GroupParser() {
  }

  /**
   * selectName returns the index in this list, so indices 0, 1 and 2 must stay in step with the
   * switch cases below.
   */
  private static JsonReader.Options groupOptions = JsonReader.Options.of(
      "nm",
      "hd",
      "it"
  );

  /**
   * Runs inside an object that ShapeParser has already opened and read "ty" from; ShapeParser also
   * closes that object, so this method reads only the remaining keys.
   */
  static ShapeGroup parseGroup(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    List<ContentModel> items = new ArrayList<>();
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(groupOptions)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          hidden = reader.nextBoolean();
          break;
        case 2:
          reader.beginArray();
          while (reader.hasNext()) {
            ContentModel newItem = ShapeParser.parseShape(reader, composition);
            // parseShape returns null for an object without a type or with an unknown type, and
            // such elements are left out of the group.
            if (newItem != null) {
              items.add(newItem);
            }
          }
          reader.endArray();
          break;
        default:
          // Keys other than "nm", "hd" and "it" are skipped so the reader stays on the next key.
          reader.skipValue();
      }
    }

    return new ShapeGroup(name, items, hidden);
  }
}

/*
 * Reads a Lottie animated property from JSON into a list of keyframes, then links neighbouring
 * keyframes. parse reads only the "k" field and hands each keyframe to KeyframeValueParser
 * together with the scale and valueFactory. It finishes by calling fixKeyframes, which fills in
 * each keyframe's end frame, and its end value if missing, from the keyframe after it.
 */
package app.ads;

import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframeParser {
  private KeyframeParser() {}

  static JsonReader.Options NAMES = JsonReader.Options.of("k");

  static <T> List<Keyframe<T>> parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition,
      float scale, ValueFactory<T> valueFactory) throws IOException {
    List<Keyframe<T>> keyframes = new ArrayList<>();

    // A string in place of an object is an expression, so a warning is recorded on the composition
    // and an empty list is returned without reading further.
    if (reader.peek() == JsonReader.Token.STRING) {
      composition.addWarning("Lottie doesn't support expressions.");
      return keyframes;
    }

    reader.beginObject();
    while (reader.hasNext()) {
      // Every field other than "k" is skipped.
      if (reader.selectName(NAMES) != 0) {
        reader.skipValue();
        continue;
      }
      // An array holds either numbers, which form one static multi-number value, or keyframe
      // objects, each parsed as animated (the true flag).
      if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
        reader.beginArray();
        if (reader.peek() == JsonReader.Token.NUMBER) {
          // For properties in which the static value is an array of numbers.
          keyframes.add(KeyframeValueParser.parse(reader, composition, scale, valueFactory, false));
        } else {
          while (reader.hasNext()) {
            keyframes.add(KeyframeValueParser.parse(reader, composition, scale, valueFactory, true));
          }
        }
        reader.endArray();
      } else {
        // A "k" that is not an array is a single static value.
        keyframes.add(KeyframeValueParser.parse(reader, composition, scale, valueFactory, false));
      }
    }
    reader.endObject();
    fixKeyframes(keyframes);
    return keyframes;
  }

  /**
   * Sets each keyframe's end frame, and its end value if missing, from the following keyframe,
   * then drops a trailing keyframe that lacks a start or end value.
   */
  public static <T> void fixKeyframes(List<? extends Keyframe<T>> keyframes) {
    int size = keyframes.size();
    if (size == 0) {
      return;
    }
    // The loop stops at size - 1 because each step reads the next keyframe, so the last keyframe
    // keeps its own end frame. Start frames 0, 10 and 20 give end frames 10 and 20 to the first
    // two.
    for (int i = 0; i < size - 1; i++) {
      Keyframe<T> keyframe = keyframes.get(i);
      Keyframe<T> nextKeyframe = keyframes.get(i + 1);
      keyframe.endFrame = nextKeyframe.startFrame;
      if (keyframe.endValue == null && nextKeyframe.startValue != null) {
        keyframe.endValue = nextKeyframe.startValue;
        // Once the end value is known, a path keyframe rebuilds its path.
        if (keyframe instanceof PathKeyframe) {
          ((PathKeyframe) keyframe).createPath();
        }
      }
    }
    Keyframe<T> lastKeyframe = keyframes.get(size - 1);
    // A lone keyframe is kept even if a value is missing, so a list of one is never emptied.
    if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
      keyframes.remove(lastKeyframe);
    }
  }
}

package app.ads;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value of type V from JSON, scaling sizes by scale.
 */
interface ValueFactory<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}

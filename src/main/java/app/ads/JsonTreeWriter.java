/*
 * A Gson JsonWriter that builds an in-memory JsonElement tree instead of writing text. beginArray
 * and beginObject attach the new container to its parent and push it on a stack, and the end calls
 * pop it. name stores a pending key, and addValue routes each value to that key, to the array on
 * top of the stack, or to the top-level product. Once the outermost container has closed,
 * getResult returns the tree. close pushes a marker so that every later write throws.
 */
package app.ads;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public final class JsonTreeWriter extends JsonWriter {

    /**
     * A writer which will never be used. The JSON elements are accumulated in
     * {@link #product}.
     */
    private static final Writer NULL_WRITER = new Writer() {
        @Override
        public void write(char[] buffer, int offset, int counter) {
            throw new AssertionError();
        }

        @Override
        public void flush() throws IOException {
            throw new AssertionError();
        }

        @Override
        public void close() throws IOException {
            throw new AssertionError();
        }
    };

    /**
     * Pushed onto the stack when the writer is closed, so that no further
     * values can be added.
     */
    private static final JsonPrimitive CLOSED_MARKER = new JsonPrimitive("closed");

    /**
     * The JSON element created by this writer.
     */
    private JsonElement product = JsonNull.INSTANCE;

    /**
     * The stack of elements that are currently being built.
     */
    private final List<JsonElement> stack = new ArrayList<JsonElement>();

    /**
     * The name that will be used to set the next element added to the object
     * on top of the stack ({@link #peek()}).
     */
    private String pendingName;

    /**
     * flush and close are overridden below, so the base class never reaches NULL_WRITER's throwing
     * methods; output exists only as the tree.
     */
    public JsonTreeWriter() {
        super(NULL_WRITER);
    }

    /**
     * Returns the top level object (or array) produced by this writer.
     */
    public JsonElement getResult() {
        // A non-empty stack means a container is still open or close() has pushed its marker, so
        // there is no single finished element. Before any value is written, the result is
        // JsonNull.
        if (!stack.isEmpty()) {
            throw new IllegalStateException("Expected one JSON element but was " + stack);
        }

        return product;
    }

    private JsonElement peek() {
        // This throws on an empty stack, so every caller first checks isEmpty or relies on
        // pendingName, which is only set while an object is on top.
        return stack.get(stack.size() - 1);
    }

    private void addValue(JsonElement value) {
        // When a name is pending, the top of the stack is a JsonObject, because name() sets
        // pendingName only after checking that.
        if (pendingName != null) {
            // Null members are dropped unless serializeNulls is on, but the pending name is
            // cleared either way. For example, name("a").nullValue() with serializeNulls off
            // leaves the object unchanged.
            if (!value.isJsonNull() || getSerializeNulls()) {
                JsonObject object = (JsonObject) peek();
                object.add(pendingName, value);
            }
            pendingName = null;
        } else if (stack.isEmpty()) {
            // A value written while nothing is open becomes the whole result and replaces any
            // earlier top-level value.
            product = value;
        } else {
            JsonElement element = peek();
            if (element instanceof JsonArray) {
                ((JsonArray) element).add(value);
            } else {
                // Reached when the top is an object and no name was given, or when the top is the
                // closed marker.
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        JsonArray array = new JsonArray();
        // The container is attached before it is pushed, so addValue sees the enclosing container
        // and not the new one.
        addValue(array);
        stack.add(array);
        return this;
    }

    @Override
    public JsonWriter endArray() throws IOException {
        // A pending name here means a key was given no value, and an empty stack means there is
        // nothing to close.
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        JsonElement element = peek();
        // The type check makes endArray match only beginArray; closing an object with endArray
        // throws.
        if (element instanceof JsonArray) {
            stack.remove(stack.size() - 1);
            return this;
        }
        throw new IllegalStateException();
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        JsonObject object = new JsonObject();
        addValue(object);
        stack.add(object);
        return this;
    }

    @Override
    public JsonWriter endObject() throws IOException {
        // For example, beginObject().name("a").endObject() throws here because "a" never got a
        // value.
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        JsonElement element = peek();
        if (element instanceof JsonObject) {
            stack.remove(stack.size() - 1);
            return this;
        }
        throw new IllegalStateException();
    }

    @Override
    public JsonWriter name(String name) throws IOException {
        // Names are accepted only directly inside an object and one at a time, so two name() calls
        // in a row throw.
        if (stack.isEmpty() || pendingName != null) {
            throw new IllegalStateException();
        }
        JsonElement element = peek();
        if (element instanceof JsonObject) {
            pendingName = name;
            return this;
        }
        throw new IllegalStateException();
    }

    @Override
    public JsonWriter value(String value) throws IOException {
        // A null String goes through nullValue, so it follows the same serializeNulls rule as an
        // explicit null.
        if (value == null) {
            return nullValue();
        }
        addValue(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(Boolean value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        addValue(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(double value) throws IOException {
        // In lenient mode NaN and infinities are stored as primitives; otherwise they are rejected
        // before the tree is touched.
        if (!isLenient() && (Double.isNaN(value) || Double.isInfinite(value))) {
            throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
        }
        addValue(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        addValue(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        if (value == null) {
            return nullValue();
        }

        if (!isLenient()) {
            // Any Number is checked through its double value, so a Float NaN is rejected as well
            // as a Double one.
            double asDouble = value.doubleValue();
            if (Double.isNaN(asDouble) || Double.isInfinite(asDouble)) {
                throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
            }
        }

        addValue(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter nullValue() throws IOException {
        addValue(JsonNull.INSTANCE);
        return this;
    }

    @Override
    public JsonWriter value(long value) throws IOException {
        addValue(new JsonPrimitive(value));
        return this;
    }

    /**
     * Nothing is buffered, so flush has no work to do and must not fall through to NULL_WRITER.
     */
    @Override public void flush() throws IOException {
    }

    @Override public void close() throws IOException {
        // Closing with an open container fails. Otherwise the marker makes later writes throw and
        // makes getResult report a non-empty stack.
        if (!stack.isEmpty()) {
            throw new IOException("Incomplete document");
        }
        stack.add(CLOSED_MARKER);
    }
}

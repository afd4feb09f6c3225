/*
 * create returns null for types that Object is not assignable from. For any other type it pairs an
 * ObjectConstructor with the BoundField map from getBoundFields. ReflectiveAdapter then uses that
 * map. read builds the instance first and fills each known, deserializable name, skipping the
 * rest. write emits each entry whose isSerialized check passes, in map order. A field annotated
 * with NullSafeType gets its adapter from jsonAdapterFactory, and any other field uses Gson's
 * adapter for its resolved type.
 */
package app.ads;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a TypeAdapter that reads and writes an object's declared fields, inherited ones included,
 * by reflection. JSON names come from SerializedName or else from the field naming policy.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
  private final ConstructorConstructor constructorConstructor;
  private final FieldNamingStrategy fieldNamingPolicy;
  private final Excluder excluder;
  private final JsonAdapterFactory jsonAdapterFactory;

  public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder, JsonAdapterFactory jsonAdapterFactory) {
    this.constructorConstructor = constructorConstructor;
    this.fieldNamingPolicy = fieldNamingPolicy;
    this.excluder = excluder;
    this.jsonAdapterFactory = jsonAdapterFactory;
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> raw = type.getRawType();

    if (!Object.class.isAssignableFrom(raw)) {
      return null; // it's a primitive!
    }
    ObjectConstructor<T> constructor = constructorConstructor.get(type);
    return new ReflectiveAdapter<T>(constructor, getBoundFields(gson, type, raw));
  }

  /**
   * Despite the name, this returns true when the field is kept. That means neither the field's
   * type nor the field itself is excluded for the given direction. getBoundFields uses the result
   * directly as the serialize and deserialize flags.
   */
  public boolean excludeField(Field f, boolean serialize) {
    return excludeField(f, serialize, excluder);
  }

  static boolean excludeField(Field f, boolean serialize, Excluder excluder) {
    return !excluder.excludeClass(f.getType(), serialize) && !excluder.excludeField(f, serialize);
  }

  /**
   * Index 0 is always the name used for writing. Without SerializedName it is the naming policy's
   * translation. With the annotation it is the annotation value, followed by each alternate in
   * declaration order.
   */
  private List<String> getFieldNames(Field f) {
    SerializedName annotation = f.getAnnotation(SerializedName.class);
    if (annotation == null) {
      String name = fieldNamingPolicy.translateName(f);
      return Collections.singletonList(name);
    }

    String name = annotation.value();
    String[] alternates = annotation.alternate();
    if (alternates.length == 0) {
      return Collections.singletonList(name);
    }

    List<String> fieldNames = new ArrayList<String>(alternates.length + 1);
    fieldNames.add(name);
    for (String alternate : alternates) {
      fieldNames.add(alternate);
    }
    return fieldNames;
  }

  private BoundField createBoundField(
      final Gson context, final Field field, final String name,
      final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
    // For a primitive field, readField skips the assignment when the adapter returns null, because
    // Field.set cannot store null into a primitive field.
    final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
    NullSafeType nullSafeType = field.getAnnotation(NullSafeType.class);
    TypeAdapter mapped = null;
    if (nullSafeType != null) {
      mapped = jsonAdapterFactory.createAdapter(constructorConstructor, context, fieldType, nullSafeType);
    }
    // Records whether the annotation supplied the adapter. Only in that case is the adapter used
    // directly for writing.
    final boolean jsonAdapterPresent = mapped != null;
    if (mapped == null) mapped = context.getAdapter(fieldType);

    final TypeAdapter typeAdapter = mapped;
    return new BoundField(name, serialize, deserialize) {
      @SuppressWarnings({"unchecked", "rawtypes"}) // the type adapter and field type always agree
      @Override void writeField(JsonWriter writer, Object value)
          throws IOException, IllegalAccessException {
        Object fieldValue = field.get(value);
        // Without an annotation adapter, each write wraps the resolved-type adapter in an
        // ElementTypeAdapter built with the Gson context and the declared field type.
        TypeAdapter t =
            jsonAdapterPresent ? typeAdapter
                : new ElementTypeAdapter<Object>(context, typeAdapter, fieldType.getType());
        t.write(writer, fieldValue);
      }
      @Override void readField(JsonReader reader, Object value)
          throws IOException, IllegalAccessException {
        Object fieldValue = typeAdapter.read(reader);
        if (fieldValue != null || !isPrimitive) {
          field.set(value, fieldValue);
        }
      }
      // serialized is false for alternate names, so only the primary name of a field is written.
      @Override public boolean isSerialized(Object value) throws IOException, IllegalAccessException {
        if (!serialized) return false;
        return field.get(value) != value; // skip fields that refer back to the object itself
      }
    };
  }

  /**
   * Walks from the given type up the superclass chain, stopping at Object, so subclass fields come
   * first in the map. An interface yields an empty map. Each field's generic type is resolved
   * against the current type. Every JSON name gets its own BoundField. If any name replaces an
   * existing entry, an IllegalArgumentException is thrown. For example, a subclass field id and a
   * superclass field id with default naming collide when the superclass is reached.
   */
  private Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
    Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
    if (raw.isInterface()) {
      return result;
    }

    Type declaredType = type.getType();
    while (raw != Object.class) {
      Field[] fields = raw.getDeclaredFields();
      for (Field field : fields) {
        boolean serialize = excludeField(field, true);
        boolean deserialize = excludeField(field, false);
        if (!serialize && !deserialize) {
          continue;
        }
        field.setAccessible(true);
        Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
        List<String> fieldNames = getFieldNames(field);
        BoundField previous = null;
        int size = fieldNames.size();
        for (int i = 0; i < size; ++i) {
          String name = fieldNames.get(i);
          // Once cleared, serialize stays false for this field's remaining names. It is recomputed
          // for the next field at the top of the loop.
          if (i != 0) serialize = false; // only serialize the default name
          BoundField boundField = createBoundField(context, field, name,
              TypeToken.get(fieldType), serialize, deserialize);
          BoundField replaced = result.put(name, boundField);
          // Only the first replaced entry is kept, which is enough to report one duplicate name.
          if (previous == null) previous = replaced;
        }
        if (previous != null) {
          throw new IllegalArgumentException(declaredType
              + " declares multiple JSON fields named " + previous.name);
        }
      }
      // Resolving the generic superclass against the current type makes type variables concrete at
      // the next level. For Sub extends Base<String>, fields of type T in Base resolve to String.
      type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
      raw = type.getRawType();
    }
    return result;
  }

  /**
   * One JSON name bound to one field. A field with alternates has one BoundField per name, all
   * sharing the same Field.
   */
  static abstract class BoundField {
    final String name;
    final boolean  serialized;
    final boolean  deserialized;

    protected BoundField(String name, boolean  serialized, boolean  deserialized) {
      this. name = name;
      this. serialized = serialized;
      this. deserialized = deserialized;
    }
    abstract boolean isSerialized(Object value) throws IOException, IllegalAccessException;
    abstract void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException;
    abstract void readField(JsonReader reader, Object value) throws IOException, IllegalAccessException;
  }

  public static final class ReflectiveAdapter<T> extends TypeAdapter<T> {
    private final ObjectConstructor<T> constructor;
    private final Map<String, BoundField> boundFields;

    ReflectiveAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
      this.constructor = constructor;
      this.boundFields = boundFields;
    }

    /**
     * A NULL token yields null without constructing anything. If a JSON name appears twice, each
     * value is set in turn and the later one wins. A wrong token makes the reader throw
     * IllegalStateException, which is rethrown as JsonSyntaxException. IllegalAccessException is
     * treated as impossible, since every field was made accessible, and becomes an AssertionError.
     */
    @Override public T read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      T instance = constructor.construct();

      try {
        in.beginObject();
        while (in.hasNext()) {
          String name = in.nextName();
          BoundField field = boundFields.get(name);
          if (field == null || !field. deserialized) {
            in.skipValue();
          } else {
            field.readField(in, instance);
          }
        }
      } catch (IllegalStateException e) {
        throw new JsonSyntaxException(e);
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
      in.endObject();
      return instance;
    }

    /**
     * A null value writes a JSON null. Otherwise one object is written, with members in the map's
     * insertion order, so subclass fields precede superclass fields.
     */
    @Override public void write(JsonWriter out, T value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }

      out.beginObject();
      try {
        for (BoundField boundField : boundFields.values()) {
          if (boundField.isSerialized(value)) {
            out.name(boundField. name);
            boundField.writeField(out, value);
          }
        }
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
      out.endObject();
    }
  }
}

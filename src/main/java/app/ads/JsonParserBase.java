package app.ads;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * Shared helpers of the resolvers that walk an object graph by reflection.
 * decodeValue and resolveValue receive the configured starting value with the key it would be
 * decoded with; like the other helpers of hidden strings they decode nothing and hand the value
 * back as given.
 */
class JsonParserBase {

    /**
     * Adds the fields declared by clazz and by each of its superclasses, nearest class first.
     */
    static void collectFields(Class<?> clazz, List<Field> fields) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Collections.addAll(fields, c.getDeclaredFields());
        }
    }

    static String decodeValue(String value, String key) {
        return value;
    }

    static Object resolveValue(String value, String key) {
        return value;
    }
}

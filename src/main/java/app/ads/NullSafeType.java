/*
 * Runtime-visible annotation for types and fields that names a Class through value, with a
 * nullSafe flag that is true unless set.
 */
package app.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface NullSafeType {
  Class<?> value();

  /** Whether the annotated item is null-safe. */
  boolean nullSafe() default true;
}

package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks whether a field takes part in serialization and deserialization.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SerializedField {

  /**
   * Whether this field should be serialized. True by default.
   */
  boolean serialize() default true;

  /**
   * Whether this field should be deserialized. True by default.
   */
  boolean deserialize() default true;

}

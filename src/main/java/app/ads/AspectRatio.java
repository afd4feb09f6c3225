/*
 * Annotation kept at runtime for fields and types, holding one double ratio so it can be read by
 * reflection.
 */
package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE}) @Retention(RetentionPolicy.RUNTIME) @Documented
public @interface AspectRatio {

    double value();
}

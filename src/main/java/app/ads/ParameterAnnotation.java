/*
 * Marks scopes whose parameters default to Nonnull for tools that read JSR-305
 * TypeQualifierDefault, and the annotation is kept at runtime.
 */
package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@javax.annotation.Nonnull
@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifierDefault(ElementType.PARAMETER)
public @interface ParameterAnnotation {
}

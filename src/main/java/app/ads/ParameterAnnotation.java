package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained marker for parameters, itself tagged with NullabilityHint.
 */
@NullabilityHint
@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.long_(ElementType.PARAMETER)
public @interface ParameterAnnotation {
}

package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Marks that the nullness of the annotated element is unknown.
 */
@Documented
@NullnessQualifier(when=When.UNKNOWN)
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.strictfp_
public @interface NullableDefault
{
}

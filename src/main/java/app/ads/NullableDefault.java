package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Marks that the nullness of the annotated element is unknown.
 */
@Documented
@javax.annotation.Nonnull(when=When.UNKNOWN)
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.meta.TypeQualifierNickname
public @interface NullableDefault
{
}

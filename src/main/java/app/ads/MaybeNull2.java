/*
 * Type-qualifier nickname for JSR-305 @Nonnull(when = MAYBE): annotated elements may be null, and
 * the annotation is kept at runtime.
 */
package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;
import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierNickname;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@TypeQualifierNickname
@Nonnull(when = When.MAYBE)
public @interface MaybeNull2 {
}

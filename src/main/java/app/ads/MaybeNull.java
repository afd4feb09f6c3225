package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * 值可能为 null
 */
@javax.annotation.meta.TypeQualifierNickname
@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.annotation.Nonnull(when = When.MAYBE)
public @interface MaybeNull {
}

/*
 * A runtime-retained JSR-305 type-qualifier annotation whose when element defaults to When.ALWAYS,
 * so a bare use means always.
 */
package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Documented
@javax.annotation.meta.TypeQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface WhenNullable {
    When when() default When.ALWAYS;
}

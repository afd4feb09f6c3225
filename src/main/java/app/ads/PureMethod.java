package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Annotates a method, optionally marking it as "pure". */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface PureMethod {

  /**
   * Whether or not this method is "pure", i.e. it has no side effects
   * and returns a result which is computed based only on the parameters of the
   * method. False by default.
   */
  boolean pure() default false;

  // Free-form text, empty by default. With CLASS retention, neither element can be read through
  // reflection at runtime.
  String value() default "";
}

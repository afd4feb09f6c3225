/*
 * Declares method annotations that are kept in class files but hidden from runtime reflection, so
 * they can be read at compile time or from bytecode. Each nested annotation takes an optional list
 * of strings.
 */
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({
    ElementType.METHOD})
public @interface long_ {
  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface default_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface return_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface static_ {
    String[] value() default "";
  }
}

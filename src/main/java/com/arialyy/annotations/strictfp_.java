/*
 * Declares one more method annotation with nested method annotations, all using class-file
 * retention, so they are present in compiled classes but not visible through runtime reflection.
 * Every nested type has a single string array element, which a caller may also set with one plain
 * string.
 */
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({
    ElementType.METHOD})
public @interface strictfp_ {
  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface const_ {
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

  // The suffix is needed because Java does not let a member type share the simple name strictfp_
  // of its enclosing type.
  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface strictfp__2 {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface boolean_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface long_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface default_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface int_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface char_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface this_ {
    String[] value() default "";
  }
}

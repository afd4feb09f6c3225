/*
 * Another set of method annotations of the same shape: an outer method annotation with nested
 * method annotations, all kept in class files but hidden from runtime reflection. Each nested type
 * carries a string array value. One nested type is deprecated, and one has a numeric suffix to
 * avoid the enclosing type's name.
 */
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({
    ElementType.METHOD})
public @interface static_ {
  // Deprecated, so the compiler warns wherever it is applied, yet its retention, target and
  // element match its siblings.
  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  @Deprecated
  public @ interface default_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface instanceof_ {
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
  public @ interface int_ {
    String[] value() default "";
  }

  // The suffix is required because a nested type cannot reuse static_, the name of the enclosing
  // annotation.
  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface static__2 {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface this_ {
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
  public @ interface strictfp_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface const_ {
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
}

/*
 * Groups a family of method markers under one enclosing annotation, which is itself a method
 * annotation. Every member, outer and nested, uses class-file retention, so the marks survive
 * compilation for annotation processors and bytecode tools but cannot be seen through runtime
 * reflection. Each nested type has a single value element holding a string array, and Java lets a
 * caller write one string without braces for it.
 */
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({
    ElementType.METHOD})
public @interface return_ {
  // The nested annotations here all share one shape, so adding another means copying this block
  // under a new name; a use that gives no value gets the declared default.
  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface protected_ {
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
  public @ interface instanceof_ {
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
  public @ interface throw_ {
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
  public @ interface catch_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface while_ {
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
  public @ interface static_ {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface char_ {
    String[] value() default "";
  }

  // Named with a suffix because Java forbids a member type from sharing the simple name of its
  // enclosing type, return_.
  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface return__2 {
    String[] value() default "";
  }

  @Retention(RetentionPolicy.CLASS)
  @Target({
      ElementType.METHOD})
  public @ interface try_ {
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
  public @ interface public_ {
    String[] value() default "";
  }
}

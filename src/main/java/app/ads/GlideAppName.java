/*
 * Class-level annotation kept in class files but not at run time, carrying a glideName that
 * defaults to "GlideApp".
 */
package app.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GlideAppName {

  String glideName() default "GlideApp";
}

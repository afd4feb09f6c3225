package app.ads;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记只需要在类型上增加注解信息即可
 * */
@Documented
// 编译器将把注释记录在 class 文件中，但在运行时 VM 不需要保留注释。这是默认的行为
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
public @interface TypeAnnotation {
}

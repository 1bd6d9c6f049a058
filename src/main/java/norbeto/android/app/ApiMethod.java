/*
 * Runtime-retained method annotation, readable by reflection, recording an interface name, result
 * type and result name; the defaults are empty strings and Object.class.
 */
package norbeto.android.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ApiMethod {

  /**
   * 接口名
   * 
   * @return
   */
  String methodName() default "";

  /**
   * 输出参数
   * 
   * @return
   */
  Class<?> resultType() default Object.class;

  /**
   * 输出参数名
   * 
   * @return
   */
  String resultName() default "";

}

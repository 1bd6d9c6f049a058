/*
 * Runtime-retained parameter annotation carrying a name; value has no default, so every use must
 * supply one.
 */
package norbeto.android.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ApiParams {

  /**
   * 参数名
   * 
   * @return
   */
  String value();
}

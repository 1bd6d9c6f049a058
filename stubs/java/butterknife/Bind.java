// Stands in for ButterKnife 7's @Bind (ButterKnife 8.8.1 is on the class path without it): marks a field bound to a view id; the _ViewBinding classes do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}

// Stand-in for activitystarter's @Optional (not served): marks an @Arg its Starter may leave out.
package activitystarter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Optional {
}

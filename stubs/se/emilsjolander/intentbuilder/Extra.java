// Stand-in for intentbuilder's @Extra (se.emilsjolander:intentbuilder, not served): marks a field
// the generated IntentBuilder puts into and reads from the intent.
package se.emilsjolander.intentbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Extra {
}

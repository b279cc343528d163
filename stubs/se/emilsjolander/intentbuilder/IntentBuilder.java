// Stand-in for intentbuilder's @IntentBuilder (se.emilsjolander:intentbuilder, not served): marks an
// activity whose <Activity>IntentBuilder class is generated (those classes are in the tree).
package se.emilsjolander.intentbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IntentBuilder {
}

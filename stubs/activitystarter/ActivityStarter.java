// Stand-in for the activitystarter runtime (MarcinMoskala's ActivityStarter, not served): fill and
// save hand the target to the static fill/save of its generated <Target>Starter class, found by name.
// A class with no starter (no @Arg fields) is left as it is.
package activitystarter;

import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityStarter {
    private ActivityStarter() {
    }

    /** Sets the target's @Arg fields from its intent (or arguments). */
    public static void fill(Object target) {
        fill(target, null);
    }

    /** Sets the target's @Arg fields from the saved state if it holds them, else from its intent. */
    public static void fill(Object target, Bundle savedInstanceState) {
        invoke("fill", target, savedInstanceState);
    }

    /** Writes the target's @Arg fields into the state to be saved. */
    public static void save(Object target, Bundle outState) {
        invoke("save", target, outState);
    }

    private static void invoke(String name, Object target, Bundle bundle) {
        Class<?> targetClass = target.getClass();
        Method method;
        try {
            Class<?> starter = Class.forName(targetClass.getName() + "Starter", true, targetClass.getClassLoader());
            method = starter.getMethod(name, targetClass, Bundle.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return;
        }
        try {
            method.invoke(null, target, bundle);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}

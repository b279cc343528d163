/*
 * await polls a condition, idling Robolectric's main looper before each deadline check and
 * sleeping 20 ms between polls, and fails after 30 seconds; of wraps one fixed value as a
 * Provider.
 */
package com.torbelor.model.template;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import javax.inject.Provider;

/** Waiting for rx results delivered on the main looper, and fixed providers, for this package's tests. */
final class TemplateTests {
    private TemplateTests() {
    }

    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            // Running posted main-looper tasks lets results delivered there change the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    static <T> Provider<T> of(final T value) {
        return new Provider<T>() {
            @Override
            public T get() {
                return value;
            }
        };
    }
}

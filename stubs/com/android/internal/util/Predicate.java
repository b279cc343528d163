/*
 * Stands in for the framework's hidden com.android.internal.util.Predicate, which newer Android
 * versions (and so Robolectric's android-all) no longer carry. Fresco's ImagePipelineFactory
 * refers to it when the image pipeline is built, so Fresco.initialize needs it to load.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}

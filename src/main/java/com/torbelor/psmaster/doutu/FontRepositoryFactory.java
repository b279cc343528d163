/*
 * Hands out font repositories, either a fresh one on each create call or one lazily built shared
 * instance.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

public class FontRepositoryFactory {
    private static IFontRepository instance;

    public static IFontRepository create(Context context) {
        return new FontRepository(context);
    }

    /**
     * Synchronized so racing first calls build only one instance; only the first caller's context
     * is used, and later contexts are ignored.
     */
    public static synchronized IFontRepository getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }
}

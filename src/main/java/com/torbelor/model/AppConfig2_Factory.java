/*
 * Dagger factory for AppConfig2 whose get() builds a new instance on each call, sharing no state
 * between calls.
 */
package com.torbelor.model;

import dagger.internal.Factory;

public final class AppConfig2_Factory implements Factory<AppConfig2> {
    static {
        new AppConfig2_Factory();
    }

    @Override
    public AppConfig2 get() {
        return new AppConfig2();
    }
}

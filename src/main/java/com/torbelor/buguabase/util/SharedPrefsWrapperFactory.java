/*
 * Creates SharedPrefsWrapper objects over the application's private preference files, one file per
 * name.
 */
package com.torbelor.buguabase.util;

import android.app.Application;
import android.content.Context;

import javax.inject.Inject;

/**
 * 按名字创建SharedPrefsWrapper，同名的wrapper读写同一个文件
 */
public class SharedPrefsWrapperFactory {
    private final Application application;

    @Inject
    public SharedPrefsWrapperFactory(Application application) {
        this.application = application;
    }

    public SharedPrefsWrapper create(String name) {
        // Each call builds a new wrapper, but wrappers created with the same name share the same
        // underlying preferences file.
        return new SharedPrefsWrapper(application.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}

package com.torbelor.model.dagger.module;

/**
 * MainActivityComponent 的 module
 */
@dagger.Module
public class MainActivityModule {
}

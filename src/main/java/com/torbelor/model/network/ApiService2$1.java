package com.torbelor.model.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Delegates to the service's interceptor when one is set, otherwise passes the request on unchanged.
 */
class ApiService2$1 implements Interceptor {
    /**
     * Must be set before intercept runs, or the null check throws NullPointerException.
     */
    ApiService2 service;
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (null != service.interceptor) {
            // The delegate takes over the chain and must call proceed itself for the request to
            // continue.
            return service.interceptor.intercept(chain);
        }
        return chain.proceed(chain.request());
    }
}

/*
 * Logger for OkHttp's logging interceptor that discards each message it receives.
 */
package com.torbelor.model.network;

import okhttp3.logging.HttpLoggingInterceptor;

class ApiService2$2 implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
    }
}

/*
 * Holds one process-wide Retrofit instance, built on the first getInstance call, and creates
 * service proxies from it. Requests go through an OkHttp client with 30-second connect and read
 * timeouts and an interceptor that adds a JSON content-type header. Bodies are converted by
 * AResultConverterFactory, and RxJava call adapters are registered alongside plain calls.
 */
package com.elnorio.adsdkother.request;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiManager {
    private Retrofit retrofit;

    private void initRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor());
        OkHttpClient client = builder.build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(AResultConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    private ApiManager() {
        initRetrofit("https://ad.example/");
    }

    public <T> T createService(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        // Retrofit builds a new proxy on each call, so callers may keep the returned service
        // instead of asking again.
        return retrofit.create(service);
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the manager, only on first
     * access, once and thread-safely.
     */
    private static class SingletonHolder {
        private static final ApiManager INSTANCE = new ApiManager();
    }

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private class HttpInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // addHeader appends rather than replaces, so the header is added on top of any the
            // request already has.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Content-type", "application/json; charset=utf-8")
                    .build();
            return chain.proceed(request);
        }
    }
}

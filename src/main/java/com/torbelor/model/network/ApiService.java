/*
 * Builds and hands out Retrofit services that share one base URL, a Gson converter with the app's
 * adapter factory, and RxJava call adapters. Each host gets two Retrofit instances: retrofit sends
 * through httpClient, whose second interceptor forwards to a replaceable interceptor, while
 * plainRetrofit uses a separate client with only the logging interceptor. setHost rebuilds both,
 * and the constructor records itself as the instance getInstance returns.
 */
package com.torbelor.model.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torbelor.model.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {
    private static ApiService instance;
    private final OkHttpClient httpClient;
    private Retrofit retrofit;
    private Retrofit plainRetrofit;//纯的retrofit，不走 httpClient 的拦截器
    private Interceptor interceptor;

    public ApiService(AppConfig config){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(createLoggingInterceptor());
        // Reads the interceptor field on every request, so setInterceptor takes effect even for
        // services already created from httpClient; with none set the request passes through
        // unchanged.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (interceptor != null) {
                    return interceptor.intercept(chain);
                }

                return chain.proceed(chain.request());
            }
        });
        httpClient = builder.build();
        // Must come after httpClient is built, because setHost hands httpClient to the main
        // Retrofit.
        setHost(config.getHost());
        // getInstance returns null until a constructor reaches this line, and each new ApiService
        // replaces the previous one.
        instance = this;
    }

    private OkHttpClient createClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(createLoggingInterceptor());
        return builder.build();
    }

    //禁用log
    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        return logging;
    }

    public <T> T getPlainService(final Class<T> serviceClass) {
        return plainRetrofit.create(serviceClass);
    }
    public static ApiService getInstance(final Context context) {
        return instance;
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(GsonAdapterFactory.create())
                .create();
    }

    public void setHost(final Host host) {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(host.getBaseUrl())
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // The builder is reused: the plain instance is built first with the logging-only client,
        // then the client is swapped before the main instance is built.
        plainRetrofit = builder.build();
        builder.client(httpClient);
        retrofit = builder.build();
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public <T> T getService(final Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public <T> T createService(String host, final Class<T> serviceClass) {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(host)
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // Replaces the client set above, so services made here go through httpClient and its
        // replaceable interceptor.
        builder.client(httpClient);

        return builder.build().create(serviceClass);
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}

/*
 * Stores the login ticket in a preferences store named LoginManager and attaches it to requests
 * sent through the ApiService it registers with. Building it registers it as that service's
 * interceptor. After that, intercept reads the ticket and the sub_app value on each request and
 * sends them as headers. setTicket writes the value that intercept and waitForTicket both read, so
 * a ticket set later applies to the next request without rebuilding anything.
 */
package com.torbelor.model.login;

import android.app.Application;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.util.SharedPrefsWrapper;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.AppInfo;
import com.torbelor.model.network.ApiService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func0;

public class LoginManager implements Interceptor {
    private final SharedPrefsWrapper prefs;

    public LoginManager(Application application, final ApiService apiService, AppInfo appInfo,
                        SharedPrefsWrapperFactory factory
    ) {
        LoginService defaultService = apiService.getPlainService(LoginService.class);
        prefs = factory.create("LoginManager");
        apiService.setInterceptor(this);
    }

    /**
     * Missing or empty values become the empty string, so callers and headers never get null.
     */
    private String getTicket() {
        String ticket = prefs.getString("ticket");
        if (TextUtils.isEmpty(ticket)) {
            ticket = "";
        }
        return ticket;
    }

    /**
     * defer postpones the check until subscription, so each subscriber sees the ticket as it is
     * stored at that moment; with block false the observable completes at once, whether or not a
     * ticket exists.
     */
    public Observable<Void> waitForTicket(final boolean block) {
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                String ticket = getTicket();
                // With block true this polls once a second with no timeout, holding the
                // subscribing thread until a non-empty ticket is stored. An interrupt ends the
                // polling with an error.
                while (block && TextUtils.isEmpty(ticket)) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return Observable.<Void>error(e);
                    }
                    ticket = getTicket();
                }
                // The ticket is a credential, so only its presence is logged
                Logger.t("LoginManager").d("ticket:%s", TextUtils.isEmpty(ticket) ? "" : "***");
                return Observable.empty();
            }
        });
    }

    /**
     * Later calls to intercept and waitForTicket pick up the new value.
     */
    public void setTicket(String ticket) {
        prefs.putString("ticket", ticket);
    }

    private String getSubApp() {
        String subApp = prefs.getString("sub_app");
        if(TextUtils.isEmpty(subApp)) {
            subApp = "";
        }
        return subApp;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String ticket = getTicket();
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        // header replaces any ticket or subapp header already on the request, so exactly one of
        // each is sent, empty when nothing is stored.
        requestBuilder.header("ticket", ticket);
        requestBuilder.header("subapp", getSubApp());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}

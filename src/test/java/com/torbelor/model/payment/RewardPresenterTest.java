package com.torbelor.model.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.torbelor.model.AppConfig;
import com.torbelor.model.R;
import com.torbelor.model.login.LoginService;
import com.torbelor.model.network.ApiService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tip against the replacement server: the order is created there, Alipay (the stand-in) answers
 * unpaid, and the screen is told the tip failed with that status; nothing is posted as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPresenterTest {

    @Test
    public void tipCreatesOrderAndShowsUnpaid() throws Exception {
        server.ReplacementServer.start();
        final ApiService apiService = new ApiService(new AppConfig());
        final String ticket = apiService.getService(LoginService.class).login("reward-test-device").execute().body().getTicket();
        final List<String> calls = new ArrayList<>();
        apiService.setInterceptor(chain -> {
            Request request = chain.request().newBuilder().header("ticket", ticket).build();
            Response response = chain.proceed(request);
            calls.add(request.url().encodedPath() + " " + response.peekBody(4096).string());
            return response;
        });

        Application application = RuntimeEnvironment.getApplication();
        RewardPresenter presenter = new RewardPresenter(5001);
        presenter.apiService = apiService;
        presenter.application = application;
        FakeView view = new FakeView(Robolectric.buildActivity(Activity.class).setup().get());
        presenter.attachView(view);
        presenter.setPrice(RewardPriceEnum._5);
        assertEquals(RewardPriceEnum._5, view.price);

        presenter.pay(PaymentEnum.ALI_PAY);
        for (int i = 0; i < 200 && view.toast == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(application.getString(R.string.reward_failed, "支付错误(6001)"), view.toast);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("/payment/reward/order "));
        assertTrue(calls.get(0), calls.get(0).contains("out_trade_no=R") && calls.get(0).contains("total_amount=500"));
        assertTrue(view.loadingHidden);
        assertTrue(!view.paid);
    }

    static class FakeView implements RewardContract.View {
        final Activity activity;
        RewardPriceEnum price;
        String toast;
        boolean loadingHidden;
        boolean paid;

        FakeView(Activity activity) {
            this.activity = activity;
        }

        @Override public void onPaymentSuccess() { paid = true; }
        @Override public void showPrice(RewardPriceEnum price) { this.price = price; }
        @Override public Activity getActivity() { return activity; }
        @Override public void showLoading(boolean cancelable) { loadingHidden = false; }
        @Override public void hideLoading() { loadingHidden = true; }
        @Override public void showToast(String text) { toast = text; }
        @Override public void showError(Throwable throwable) { toast = throwable.getMessage(); }
    }
}

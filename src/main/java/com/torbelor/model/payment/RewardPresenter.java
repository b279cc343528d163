/*
 * Drives a reward payment for one content id. It creates an order on the server, hands the
 * returned order string to the Alipay SDK's PayTask and checks the payment status. It then posts
 * the signed trade result back to the server before reporting success or failure to the view.
 * attachView must be called before pay or setPrice, because both use the view field; attachView
 * immediately shows the current price, which starts at RewardPriceEnum._1. The network and payment
 * steps run on the io scheduler and the view callbacks on the main thread, and destroy cancels the
 * chain held in subscription.
 */
package com.torbelor.model.payment;

import android.app.Application;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.torbelor.model.R;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RewardPresenter implements RewardContract.Presenter {
  private final int contentId;
  private RewardContract.View view;

  private RewardPriceEnum price = RewardPriceEnum._1;

  @Inject
  ApiService apiService;
  @Inject
  Application application;

  /**
   * Holds only the most recent pay chain, so destroy can cancel that one alone.
   */
  private Subscription subscription;

  @Inject
  public RewardPresenter(@Named("contentId") int contentId) {
    this.contentId = contentId;
  }

  @Override
  public void start() {

  }

  @Override
  public void destroy() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void attachView(RewardContract.View view) {
    this.view = view;
    view.showPrice(price);
  }

  @Override
  public void pay(PaymentEnum payment) {
    int totalAmount = RewardPriceEnum.getTotalAmount(price);
    view.showLoading(false);
    subscription = apiService.getService(IPaymentApi.class)
                             .createRewardOrder(
                               totalAmount,
                               payment.code,
                               contentId
                                       )
                             .map(new Func1<RewardOrderResponse, Map<String, String>>() {
                               @Override
                               public Map<String, String> call(
                                 RewardOrderResponse rewardOrderResponse) {
                                 // Runs on the io scheduler thread set by subscribeOn below, and
                                 // takes the Activity from the view to start the payment.
                                 return new PayTask(view.getActivity()).payV2(rewardOrderResponse.getMessage(), true);
                               }

                             })
                             .flatMap(new Func1<Map<String, String>, Observable<BuguaResponse>>() {
                               @Override
                               public Observable<BuguaResponse> call(Map<String, String> result) {
                                 PayResult payResult = new PayResult(result);
                                 String resultText = payResult.getResult();
                                 String status = payResult.getResultStatus();

                                 // Any status other than "9000" throws. RxJava routes the
                                 // exception to the error callback, whose toast then includes the
                                 // status text.
                                 if (!TextUtils.equals(status, "9000")) {
                                   throw new IllegalStateException("支付错误(" + status + ")");
                                 }

                                 try {
                                   // The result text must be JSON carrying
                                   // alipay_trade_app_pay_response, sign and sign_type. A missing
                                   // member or bad JSON becomes the fixed error message below.
                                   JSONObject respJson = new JSONObject(resultText);
                                   String tradeResponse = respJson.getString("alipay_trade_app_pay_response");
                                   String signature = respJson.getString("sign");
                                   String signType = respJson.getString("sign_type");

                                   // The success callback waits for this post of the signed trade
                                   // response back to the server; only its emission counts as a
                                   // completed reward.
                                   return apiService.getService(IPaymentApi.class)
                                                    .postRewardResult(
                                                      signType,
                                                      tradeResponse,
                                                      signature
                                                                     );
                                 } catch (JSONException e) {
                                   throw new IllegalStateException("支付结果错误。");
                                 }
                               }
                             })
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Action1<BuguaResponse>() {
                               @Override
                               public void call(BuguaResponse buguaResponse) {
                                 // Runs on the main thread because of observeOn, so view calls are
                                 // allowed here.
                                 view.hideLoading();
                                 view.showToast(application.getString(R.string.reward_succ));
                                 view.onPaymentSuccess();
                               }
                             }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                 // Formats the throwable's message into reward_failed; that
                                 // message may be null for exceptions raised elsewhere in the
                                 // chain.
                                 view.hideLoading();
                                 view.showToast(application.getString(R.string.reward_failed,
                                                             throwable.getMessage()
                                 ));
                               }
                             });
  }

  @Override
  public void setPrice(RewardPriceEnum price) {
    // Stores the price used by the next pay call and updates the view at once.
    this.price = price;
    view.showPrice(price);
  }
}

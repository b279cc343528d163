/*
 * Pairs the reward-payment view and presenter interfaces. The presenter pushes the chosen price
 * and the payment outcome to the view. The view supplies the Activity the presenter needs to
 * launch payment.
 */
package com.torbelor.model.payment;

import android.app.Activity;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;

public class RewardContract {
  public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
    /**
     * 支付成功
     */
    void onPaymentSuccess();

    /**
     * 显示打赏金额
     * @param price 打赏金额枚举
     */
    void showPrice(RewardPriceEnum price);

    Activity getActivity();
  }

  public interface Presenter extends IPresenter<View> {
    /**
     * 支付
     * @param payment 支付方式
     */
    void pay(PaymentEnum payment);

    /**
     * 设置打赏金额
     * @param price 打赏金额枚举
     */
    void setPrice(RewardPriceEnum price);
  }
}

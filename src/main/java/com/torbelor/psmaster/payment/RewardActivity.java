/*
 * Screen for tipping a user: it shows the user's name and avatar, offers six fixed amounts as
 * radio buttons, and forwards the choices and the pay button to an injected presenter. preInit
 * builds a Dagger subcomponent from templateId and injects the presenter, so templateId must
 * already be filled from the launch arguments. onContentReady fills the views and only then
 * attaches the activity to the presenter. The presenter reports the chosen amount through
 * showPrice, and onPaymentSuccess closes the screen.
 */
package com.torbelor.psmaster.payment;

import activitystarter.Arg;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.model.payment.PaymentEnum;
import com.torbelor.model.payment.RewardContract;
import com.torbelor.model.payment.RewardModule;
import com.torbelor.model.payment.RewardPriceEnum;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import javax.inject.Inject;

public class RewardActivity extends BaseNoFragmentActivity implements RewardContract.View {
    /**
     * templateId, avatarUrl and userName are filled by RewardActivityStarter.fill from the saved
     * state or from the launching intent.
     */
    @Arg int templateId;
    @Arg
    String avatarUrl;
    @Arg
    String userName;
    @Bind(R.id.avatar) SimpleDraweeView avatarView;
    @Bind(R.id.name) TextView nameView;
    @Inject RewardContract.Presenter presenter;
    @Bind(R.id.reward1) RadioButton reward1;
    @Bind(R.id.reward2) RadioButton reward2;
    @Bind(R.id.reward5) RadioButton reward5;
    @Bind(R.id.reward10) RadioButton reward10;
    @Bind(R.id.reward20) RadioButton reward20;
    @Bind(R.id.reward50) RadioButton reward50;
    private RewardComponent component;
    /**
     * Holds the button checked by the last showPrice so it can be unchecked when another amount
     * arrives.
     */
    private RadioButton checkedButton = null;

    /**
     * yuanTextLength is the number of leading characters drawn at twice the size, for example 1
     * for a one-digit amount and 2 for a two-digit one.
     */
    private SpannableString buildPriceLabel(@StringRes int priceText, int yuanTextLength) {
        SpannableString ssb = new SpannableString(getString(priceText));
        ssb.setSpan(new RelativeSizeSpan(2F), 0, yuanTextLength, 0);

        return ssb;
    }

    @Override
    public void onPaymentSuccess() {
        finish();
    }

    @Override
    protected void createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.inflate(R.layout.activity_reward, viewGroup, true);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void preInit() {
        // The subcomponent is bound to this templateId and kept until releaseResources clears it.
        component = ComponentManager.getInstance().getApplicationComponent().plus(new RewardModule(templateId));
        component.inject(this);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        nameView.setText(userName);
        avatarView.setImageURI(Uri.parse(avatarUrl));
        reward1.setText(buildPriceLabel(R.string._1yuan, 1));
        reward2.setText(buildPriceLabel(R.string._2yuan, 1));
        reward5.setText(buildPriceLabel(R.string._5yuan, 1));
        reward10.setText(buildPriceLabel(R.string._10yuan, 2));
        reward20.setText(buildPriceLabel(R.string._20yuan, 2));
        reward50.setText(buildPriceLabel(R.string._50yuan, 2));
        // Attaching last means any view call from the presenter finds the name, avatar and labels
        // already set.
        presenter.attachView(this);
    }

    @OnClick(R.id.back)
    void backClick(View view) {
        finish();
    }

    @Override
    protected void releaseResources() {
        component = null;
    }

    @OnClick({R.id.reward1, R.id.reward2, R.id.reward5, R.id.reward10, R.id.reward20, R.id.reward50, R.id.btnReward})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reward1:
                presenter.setPrice(RewardPriceEnum._1);
                break;
            case R.id.reward2:
                presenter.setPrice(RewardPriceEnum._2);
                break;
            case R.id.reward5:
                presenter.setPrice(RewardPriceEnum._5);
                break;
            case R.id.reward10:
                presenter.setPrice(RewardPriceEnum._10);
                break;
            case R.id.reward20:
                presenter.setPrice(RewardPriceEnum._20);
                break;
            case R.id.reward50:
                presenter.setPrice(RewardPriceEnum._50);
                break;
            case R.id.btnReward:
                presenter.pay(PaymentEnum.ALI_PAY);
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showPrice(RewardPriceEnum rpe) {
        if (checkedButton != null) {
            checkedButton.setChecked(false);
        }
        switch (rpe) {
            case _1:
                checkedButton = reward1;
                break;
            case _2:
                checkedButton = reward2;
                break;
            case _5:
                checkedButton = reward5;
                break;
            case _10:
                checkedButton = reward10;
                break;
            case _20:
                checkedButton = reward20;
                break;
            case _50:
                checkedButton = reward50;
                break;
        }
        checkedButton.setChecked(true);
    }
}

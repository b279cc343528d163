/*
 * Personal page that shows the score and promotion slots fetched from the server, plus the VIP
 * state stored in SPUtils, and runs the VIP purchase. Every request goes through post, which adds
 * the account id to a JSON body and calls back on an OkHttp thread. Results reach the views
 * through runOnUiThread. A purchase walks VipDialog, then PayDialog, then createOrder. Each
 * outcome that createOrder reports ends in payFinished, the only code here that sets the stored
 * VIP flag.
 */
package com.torbelor.psmaster.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbelor.model.payment.PayResult;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.adapter.StationAdAdapter;
import com.torbelor.psmaster.result.bean.EventBean;
import com.torbelor.psmaster.result.bean.PersonalInfo;
import com.torbelor.psmaster.result.bean.PersonalInfo.ResultBean.PersonalFreeVosBean;
import com.torbelor.psmaster.result.bean.PersonalInfo.ResultBean.PersonalFreeVosBean.PersonalAreaVosBean;
import com.torbelor.psmaster.result.bean.XResult;
import com.torbelor.psmaster.result.dialog.PayDialog;
import com.torbelor.psmaster.result.dialog.TaskLoginDialog;
import com.torbelor.psmaster.result.dialog.VipDialog;
import com.torbelor.psmaster.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 我的：积分、VIP、站内推广位。开通VIP先在服务器下单，再交给支付宝或微信，
 * 只有支付宝返回 9000 才算开通。
 */
public class MyFragment extends BaseFragment {
    private static final String HOST = "https://www.photo-service.example/";

    private TextView tvScore, tvVip;
    private RecyclerView rvStation;

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_my, container, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvScore = (TextView) view.findViewById(R.id.tv_score);
        tvVip = (TextView) view.findViewById(R.id.tv_vip);
        rvStation = (RecyclerView) view.findViewById(R.id.rv_station);
        // Only the layout manager is set here; showInfo attaches the adapter later, when data
        // arrives.
        rvStation.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVip();
            }
        });
    }

    @Override
    protected boolean shouldLoadData() {
        // The VIP label refreshes on every call, even when no account is stored and nothing is
        // fetched.
        showVip();
        if (TextUtils.isEmpty(accountId())) {
            return false;
        }
        post("ptu/info/getPersonalInfo", new HashMap<String, Object>(), new Callback() {
            // A network failure is ignored, and the page keeps whatever it showed before.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final PersonalInfo info;
                try {
                    // A body that is not valid JSON for PersonalInfo is dropped silently.
                    info = new Gson().fromJson(response.body().string(), PersonalInfo.class);
                } catch (JsonParseException e) {
                    return;
                }
                // getActivity is null once the fragment is detached, and this late callback must
                // allow for that.
                if (info == null || !info.isSuccess() || info.getResult() == null || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInfo(info.getResult());
                    }
                });
            }
        });
        return true;
    }

    private void showInfo(PersonalInfo.ResultBean info) {
        // tvScore is null until onViewCreated has run, so data that arrives earlier is dropped.
        if (tvScore == null) {
            return;
        }
        tvScore.setText(String.valueOf(info.getScore()));
        final List<PersonalAreaVosBean> areas = new ArrayList<>();
        if (info.getPersonalFreeVos() != null) {
            for (PersonalFreeVosBean free : info.getPersonalFreeVos()) {
                // Slots from all free blocks are flattened into one list. For example, blocks
                // holding 2 and 3 slots give 5 rows, and row 3 is the second slot of the second
                // block.
                areas.addAll(free.getPersonalAreaVos());
            }
        }
        StationAdAdapter adapter = new StationAdAdapter(getContext(), areas);
        adapter.setOnItemAdapterClick(new StationAdAdapter.itemAdapterClick() {
            @Override
            public void onItemClick(int pos, View view) {
                // The row position indexes the flattened list and opens RtbActivity with that
                // slot's jump URL under the extra key url.
                startActivity(new Intent(getContext(), RtbActivity.class).putExtra("url", areas.get(pos).getJumpUrl()));
            }
        });
        rvStation.setAdapter(adapter);
    }

    private void showVip() {
        tvVip.setText(SPUtils.getInstance(getContext()).getBoolean("VIP_TYPE", false) ? "VIP会员" : "普通用户");
    }

    private void openVip() {
        if (TextUtils.isEmpty(accountId())) {
            // Without an account, the login dialog is shown instead of the purchase flow.
            new TaskLoginDialog(getActivity(), "").show();
            return;
        }
        new VipDialog(getActivity(), new VipDialog.PayInterface() {
            @Override
            public void onPaySelected(final boolean vip) {
                // The vip flag chosen in the first dialog is carried into createOrder along with
                // the pay type from the second.
                new PayDialog(getActivity(), new PayDialog.PayTypeInterfaces() {
                    @Override
                    public void onPayTypeSelected(String payType) {
                        createOrder(payType, vip);
                    }
                }).show();
            }
        }).show();
    }

    private void createOrder(final String payType, boolean vip) {
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("vip", vip);
        // Each branch of the callback below ends in payFinished, which hides this indicator again.
        showLoading(false);
        post("ptu/pay/createOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                payFinished(false, "下单失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                XResult result = new Gson().fromJson(response.body().string(), XResult.class);
                if (result == null || !result.isSuccess()) {
                    // A missing result falls back to a fixed message, while a failed one shows the
                    // server's errorMsg.
                    payFinished(false, result == null ? "下单失败" : result.errorMsg);
                } else if ("ALIPAY".equals(payType)) {
                    // The server result is passed as the order string. payV2 returns only after
                    // the payment UI finishes, and it runs here on the OkHttp callback thread, not
                    // the main thread.
                    PayResult payResult = new PayResult(new PayTask(getActivity()).payV2(result.getResult(), true));
                    // The memo Alipay returns is appended to the toast, which is shown only when
                    // the payment counts as unpaid.
                    payFinished("9000".equals(payResult.getResultStatus()), "支付未完成：" + payResult.getMemo());
                } else {
                    // Every pay type other than ALIPAY goes to WeChat.
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                    if (!wxApi.isWXAppInstalled()) {
                        payFinished(false, "请先安装微信");
                        return;
                    }
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.prepayId = result.getResult();
                    wxApi.sendReq(req);
                    // This branch reports unpaid right after the request is sent, so it does not
                    // set the stored VIP flag and the toast reads 支付未完成.
                    payFinished(false, "支付未完成");
                }
            }
        });
    }

    private void payFinished(final boolean paid, final String message) {
        // A detached fragment gets no feedback, and the loading indicator and VIP label are left
        // as they are.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (paid) {
                    // The flag is saved before the pay event goes out on the default EventBus.
                    SPUtils.getInstance(getContext()).putBoolean("VIP_TYPE", true);
                    EventBus.getDefault().post(new EventBean.PayEventBean());
                    showToast("开通成功");
                } else {
                    showToast(message);
                }
                // The label is refreshed on both outcomes so it matches the stored flag.
                showVip();
            }
        });
    }

    private String accountId() {
        return SPUtils.getInstance(getContext()).getString("ACCOUNT_ID");
    }

    private void post(String path, Map<String, Object> params, Callback callback) {
        // Writes accountId into the caller's map, replacing any value it held, before the map is
        // serialised.
        params.put("accountId", accountId());
        // The parameters are sent as one JSON object holding the caller's keys plus accountId.
        Request request = new Request.Builder().url(HOST + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params)))
                .build();
        // A new OkHttpClient is built for each request; enqueue returns at once, and the callback
        // runs on an OkHttp worker thread.
        new OkHttpClient().newCall(request).enqueue(callback);
    }
}

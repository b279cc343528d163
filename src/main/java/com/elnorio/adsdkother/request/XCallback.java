package com.elnorio.adsdkother.request;

import com.elnorio.adsdkother.bean.ResultBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success needs a non-null body, isSuccess() true and returnCode exactly "0". Every other outcome
 * goes to onError with the body's errorMsg, or with the HTTP status when there is no body.
 */
public abstract class XCallback<T extends ResultBean> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, T resultBean);

    public abstract void onError(String errorMsg);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failure. The throwable's message may be null.
        onError(t.getMessage());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T resultBean = response.body();
            if (resultBean == null) {
                onError(response.code() + " " + response.message());
                return;
            }
            if (resultBean.isSuccess()) {
                if ("0".equals(resultBean.returnCode)) {
                    onSuccess(call, resultBean);
                } else {
                    onError(resultBean.errorMsg);
                }
            } else {
                onError(resultBean.errorMsg);
            }
        } catch (Exception e) {
            onError("服务器异常");
            e.printStackTrace();
        }
    }
}

/*
 * Asks the ad server, through ApiHelper, for reward materials for this app's package, and passes
 * the list or the error message to a MeterialInterfaces callback. A chosen material is then played
 * in a VideoDialog, which reports the end of the video and closing to a RewardAdManagerListener.
 */
package com.elnorio.adsdkother;

import android.content.Context;

import com.elnorio.adsdkother.bean.MeterialBean;
import com.elnorio.adsdkother.bean.MeterialResultBean;
import com.elnorio.adsdkother.interfaces.MeterialInterfaces;
import com.elnorio.adsdkother.request.ApiHelper;
import com.elnorio.adsdkother.request.XCallback;
import com.elnorio.adsdkother.view.VideoDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads reward video materials from the ad server and plays one in a VideoDialog.
 */
public class RewardAdManager {

    public interface RewardAdManagerListener {
        /**
         * The video played to its end; source names the ad source.
         */
        void onVideoComplete(String source);

        void onAdClose();
    }

    private final Context context;

    public RewardAdManager(Context context) {
        this.context = context;
    }

    public void loadMeterials(final MeterialInterfaces callback) {
        // The request names the ad type and the calling app's package.
        Map<String, String> body = new HashMap<>();
        body.put("adType", "reward");
        body.put("packageName", context.getPackageName());
        ApiHelper.getMeterials(body, new XCallback<MeterialResultBean>() {
            @Override
            public void onSuccess(Call<MeterialResultBean> call, MeterialResultBean resultBean) {
                // The callback gets only the result list. Gson leaves it null when the answer has
                // no result field.
                callback.onSuccess(resultBean.result);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    public void showVideo(MeterialBean meterial, RewardAdManagerListener listener) {
        // Each call opens a new dialog on the manager's context, so that context must be able to
        // show a dialog, usually an Activity.
        new VideoDialog(context, meterial, listener).show();
    }
}

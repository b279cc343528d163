/*
 * Fetches a remote configuration from a heartbeat endpoint on the io scheduler. It caches the raw
 * response body in the private "online_config" SharedPreferences under the key "data", and
 * getCachedConfig later parses that cached text into a JSONObject. A single lazily created
 * instance, obtained through the synchronized getInstance, owns the ApiService used for the
 * request. A failed request is retried after a one-minute pause, up to four times.
 */
package com.torbelor.model.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.torbelor.model.AppConfig;
import com.torbelor.model.network.ApiService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnlineConfig {
  private static OnlineConfig instance;

  private ApiService apiService =
    new ApiService(new AppConfig());

  private OnlineConfig() {}

  public static synchronized OnlineConfig getInstance() {
    if (instance == null) {
      instance = new OnlineConfig();
    }

    return instance;
  }

  public void requestHeartBeat(final Context context) {
    requestHeartBeat(context, 0);
  }

  /**
   * retryCount starts at 0 and each error retries with retryCount + 1. Retrying stops when a
   * failure arrives with retryCount 4, so at most five requests are made: one plus four retries.
   */
  private void requestHeartBeat(final Context context, final int retryCount) {
    apiService.getService(OnlineConfigApi.class)
              .getHeartBeat()
              .subscribeOn(Schedulers.io())
              .subscribe(new Action1<ResponseBody>() {
                @Override
                public void call(ResponseBody responseBody) {
                  try {
                    // string() reads the whole body; an IOException here leaves the earlier cached
                    // value in place.
                    String json = responseBody.string();
                    SharedPreferences sharedPreferences =
                      context.getSharedPreferences(
                        "online_config",
                        Context.MODE_PRIVATE
                      );

                    sharedPreferences.edit()
                                     .putString("data", json)
                                     .apply();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
              }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                  if (retryCount > 3) {
                    return;
                  }

                  try {
                    // Blocks the thread that delivers the error for one minute before the next
                    // attempt. An interrupt only cuts the wait short, and the retry still runs.
                    Thread.sleep(1000 * 60);
                  } catch (InterruptedException e) {
                    e.printStackTrace();
                  }

                  requestHeartBeat(context, retryCount + 1);
                }
              });
  }

  @Nullable
  public JSONObject getCachedConfig(Context context) {
    SharedPreferences sharedPreferences =
      context.getSharedPreferences(
        "online_config",
        Context.MODE_PRIVATE
      );

    String json = sharedPreferences.getString("data", null);

    // Returns null both when nothing has been cached and when the cached text is not valid JSON.
    if (json == null) {
      return null;
    } else {
      try {
        return new JSONObject(json);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return null;
  }
}

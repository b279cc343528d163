/*
 * Callback receiving either a fetched material list or an error message.
 */
package com.elnorio.adsdkother.interfaces;

import com.elnorio.adsdkother.bean.MeterialBean;

import java.util.List;

public interface MeterialInterfaces {
    void onSuccess(List<MeterialBean> list);
    void onError(String e);
}

/*
 * Process-wide singleton that writes a bound phone number's country code and mobile number into
 * private SharedPreferences.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 绑定的手机号，存在本地
 */
public class BindPhoneRepositoryFactory {
    private static BindPhoneRepositoryFactory instance;
    private final SharedPreferences preferences;

    private BindPhoneRepositoryFactory(Context context) {
        preferences = context.getSharedPreferences("bind_phone", Context.MODE_PRIVATE);
    }

    public static synchronized BindPhoneRepositoryFactory getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, not the caller's, so the singleton holds no Activity.
            instance = new BindPhoneRepositoryFactory(context.getApplicationContext());
        }
        return instance;
    }

    public void savePhoneNumber(String countryNumber, String mobile) {
        // Both keys go in one edit; apply commits it to disk asynchronously.
        preferences.edit().putString("countryNumber", countryNumber).putString("mobile", mobile).apply();
    }
}

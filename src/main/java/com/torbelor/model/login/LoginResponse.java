/*
 * Abstract login result with rt, message and ticket, plus a factory for its Gson adapter.
 */
package com.torbelor.model.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class LoginResponse {
    public abstract boolean getRt();

    public abstract String getMessage();

    public abstract String getTicket();

    public static TypeAdapter<LoginResponse> createTypeAdapter(Gson gson) {
        // A missing rt reads as false, and a missing message reads as "No error message."
        return new AutoValue_LoginResponse.GsonTypeAdapter(gson).setRt(false).setMessage("No error message.");
    }
}

/*
 * Holds the four values of a mobile-validation response without letting them change, and gives
 * them value semantics. The constructor stores the values and the getters return them as stored.
 * equals, hashCode and toString are all computed from the same four fields in the same order, so
 * two instances with matching values can stand in for each other as map keys. The concrete
 * subclass in this package supplies the JSON adapter that builds instances.
 */
package com.torbelor.model.login;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MobileValidateResponse extends MobileValidateResponse {

    private final boolean rt;
    private final Long lastId;
    private final String message;
    private final String mobile;

    /**
     * Only rt is required; the other three may be null, and a null is kept as null rather than
     * replaced.
     */
    $AutoValue_MobileValidateResponse(
            boolean rt,
            @Nullable Long lastId,
            @Nullable String message,
            @Nullable String mobile) {
        this.rt = rt;
        this.lastId = lastId;
        this.message = message;
        this.mobile = mobile;
    }

    @SerializedName("last_id")
    @Nullable
    @Override
    public Long getLastId() {
        return lastId;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean getRt() {
        return rt;
    }

    @Nullable
    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String toString() {
        return "MobileValidateResponse{"
                + "rt=" + rt + ", "
                + "lastId=" + lastId + ", "
                + "message=" + message + ", "
                + "mobile=" + mobile
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MobileValidateResponse) {
            MobileValidateResponse that = (MobileValidateResponse) o;
            // Compares through the other object's getters, so any MobileValidateResponse with the
            // same values is equal; a null field matches only another null.
            return (this.rt == that.getRt())
                    && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
                    && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
                    && ((this.mobile == null) ? (that.getMobile() == null) : this.mobile.equals(that.getMobile()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in the same order as equals: multiply by 1000003, then XOR in the
        // field's hash, with null counted as 0 and rt as 1231 or 1237, the values Boolean.hashCode
        // gives.
        int h = 1;
        h *= 1000003;
        h ^= rt ? 1231 : 1237;
        h *= 1000003;
        h ^= (lastId == null) ? 0 : lastId.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        return h;
    }
}

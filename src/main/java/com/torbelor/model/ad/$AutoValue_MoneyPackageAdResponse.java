/*
 * Immutable value base for MoneyPackageAdResponse that stores six properties. The constructor
 * throws NullPointerException for a null title, adUrl or icon, while lastId and message may be
 * null. equals, hashCode and toString all cover the same six fields and compare nulls only for the
 * two nullable ones. Equality is read through the getters, so any MoneyPackageAdResponse with the
 * same values compares equal.
 */
package com.torbelor.model.ad;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MoneyPackageAdResponse extends MoneyPackageAdResponse {
    private final boolean rt;
    private final Long lastId;
    private final String message;
    private final String title;
    private final String adUrl;
    private final String icon;

    /**
     * The checks run in the order title, adUrl, icon, so the first null found names the exception:
     * with both title and icon null, the message is "Null title".
     */
    $AutoValue_MoneyPackageAdResponse(
                boolean rt,
                @Nullable Long lastId,
                @Nullable String message,
                String title,
                String adUrl,
                String icon) {
        this.rt = rt;
        this.lastId = lastId;
        this.message = message;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (adUrl == null) {
            throw new NullPointerException("Null ad_url");
        }
        this.adUrl = adUrl;
        if (icon == null) {
            throw new NullPointerException("Null icon");
        }
        this.icon = icon;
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
    public boolean isRt() {
        return rt;
    }

    @Override
    public String getAdUrl() {
        return adUrl;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Reads the other side through its getters, so it matches any MoneyPackageAdResponse
        // implementation, not only this class.
        if (o instanceof MoneyPackageAdResponse) {
            MoneyPackageAdResponse that = (MoneyPackageAdResponse) o;
            return (this.rt == that.isRt())
                && ((this.lastId == null)
                    ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
                && ((this.message == null)
                    ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
                && (this.title.equals(that.getTitle()))
                && (this.adUrl.equals(that.getAdUrl()))
                && (this.icon.equals(that.getIcon()));
        }
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field's hash, in field order. A
        // boolean adds 1231 for true and 1237 for false, as Boolean.hashCode does, and a null
        // lastId or message adds 0.
        int h = 1;
        h *= 1000003;
        h ^= rt ? 1231 : 1237;
        h *= 1000003;
        h ^= (lastId == null) ? 0 : lastId.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= adUrl.hashCode();
        h *= 1000003;
        h ^= icon.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // adUrl is labelled ad_url, the same as its JSON key, while the other labels use the field
        // names.
        return "MoneyPackageAdResponse{"
            + "rt=" + rt + ", "
            + "lastId=" + lastId + ", "
            + "message=" + message + ", "
            + "title=" + title + ", "
            + "ad_url=" + adUrl + ", "
            + "icon=" + icon
            + "}";
    }
}

/*
 * Immutable value base for PBBSResponse holding a success flag, an optional last id, an optional
 * message and a required list of PBBSContent. The constructor rejects only a null contents list.
 * lastId and message may be null: equals compares them with null-aware checks, and hashCode counts
 * a null as 0.
 */
package com.torbelor.model.ps;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_PBBSResponse extends PBBSResponse {
    /**
     * Exposed through isSuccess rather than a getter named after the field.
     */
    private final boolean rt;
    @Nullable
    private final Long lastId;
    @Nullable
    private final String message;
    private final List<PBBSContent> contents;

    $AutoValue_PBBSResponse(final boolean rt, @Nullable final Long lastId, @Nullable final String message, final List<PBBSContent> contents) {
        this.rt = rt;
        this.lastId = lastId;
        this.message = message;
        if (contents == null) {
            throw new NullPointerException("Null contents");
        }
        this.contents = contents;
    }

    @SerializedName("last_id")
    @Nullable
    @Override
    public Long getLastId() {
        return this.lastId;
    }

    @Nullable
    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean isSuccess() {
        return this.rt;
    }

    @SerializedName("contents")
    @Override
    public List<PBBSContent> getContents() {
        return this.contents;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PBBSResponse) {
            final PBBSResponse pbbsResponse = (PBBSResponse)o;
            if (this.rt == pbbsResponse.isSuccess()) {
                final Long lastId = this.lastId;
                // Two null lastIds count as equal; otherwise Long.equals compares the values.
                if (lastId == null ? pbbsResponse.getLastId() == null : lastId.equals(pbbsResponse.getLastId())) {
                    final String message = this.message;
                    if ((message == null ? pbbsResponse.getMessage() == null : message.equals(pbbsResponse.getMessage()))
                            && this.contents.equals(pbbsResponse.getContents())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int compute = this.rt ? 1231 : 1237;
        // The success flag enters as 1231 or 1237, the same values Boolean.hashCode uses. Each
        // later step except the last XORs in the next value and multiplies by 1000003; contents is
        // XORed in after the final multiplication.
        int hash = 1000003 * (compute ^ 0xF4243);
        final Long lastId = this.lastId;
        int n;
        if (lastId == null) {
            n = 0;
        }
        else {
            n = lastId.hashCode();
        }
        hash = 1000003 * (hash ^ n);
        final String message = this.message;
        // A null message contributes 0, like a null lastId.
        int n2 = 0;
        if (message != null) {
            n2 = message.hashCode();
        }
        return 1000003 * (hash ^ n2) ^ this.contents.hashCode();
    }

    @Override
    public String toString() {
        // Prints the flag under the name rt, not success.
        return "PBBSResponse{rt=" + this.rt + ", lastId=" + this.lastId + ", message=" + this.message + ", contents=" + this.contents + "}";
    }
}

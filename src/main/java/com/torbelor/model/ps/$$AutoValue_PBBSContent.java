/*
 * Immutable value base for PBBSContent holding eleven fields, with Gson member names attached to
 * the getters through @SerializedName. The constructor rejects null for every reference field (qq,
 * both emotion lists, owner and title), while primitives are taken as given. equals accepts any
 * PBBSContent and compares all eleven values through its getters. hashCode folds the same eleven
 * values in a fixed order, so equals and hashCode stay consistent.
 */
package com.torbelor.model.ps;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.account.User;

import java.util.List;

abstract class $$AutoValue_PBBSContent extends PBBSContent {
    private final long createTime;

    private final String qq;

    private final List<String> beforeEmotions;

    private final User owner;

    private final List<String> afterEmotions;

    private final long price;

    private final int id;

    private final int likeCount;

    private final boolean liked;

    private final String title;

    /**
     * Exposed as isSwitch and serialized under the name "switch".
     */
    private final boolean needMoney;

    $$AutoValue_PBBSContent(final long createTime, final String qq, final List<String> beforeEmotions, final User owner, final List<String> afterEmotions, final long price, final int id, final int likeCount, final boolean liked, final String title, final boolean needMoney) {
        this.createTime = createTime;
        if (qq == null) {
            throw new NullPointerException("Null qq");
        }
        this.qq = qq;
        if (beforeEmotions == null) {
            throw new NullPointerException("Null beforeEmotions");
        }
        // The lists are stored as passed, not copied, so later changes to the caller's list show
        // through the getters.
        this.beforeEmotions = beforeEmotions;
        if (owner == null) {
            throw new NullPointerException("Null owner");
        }
        this.owner = owner;
        if (afterEmotions == null) {
            throw new NullPointerException("Null afterEmotions");
        }
        this.afterEmotions = afterEmotions;
        this.price = price;
        this.id = id;
        this.likeCount = likeCount;
        this.liked = liked;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        this.needMoney = needMoney;
    }

    @SerializedName("after_emotions")
    @Override
    public List<String> getAfterEmotions() {
        return this.afterEmotions;
    }

    @SerializedName("before_emotions")
    @Override
    public List<String> getBeforeEmotions() {
        return this.beforeEmotions;
    }

    @SerializedName("create_time")
    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @SerializedName("id")
    @Override
    public int getId() {
        return this.id;
    }

    @SerializedName("like_count")
    @Override
    public int getLikeCount() {
        return this.likeCount;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PBBSContent)) {
            return false;
        }
        final PBBSContent pbbsContent = (PBBSContent)o;
        // Compares needMoney against the other object's isSwitch, the getter that exposes it.
        // Comparing by getters lets any PBBSContent implementation be equal to this one.
        return this.createTime == pbbsContent.getCreateTime() && this.qq.equals(pbbsContent.getQq()) && this.beforeEmotions.equals(pbbsContent.getBeforeEmotions()) && this.owner.equals(pbbsContent.getOwner()) && this.afterEmotions.equals(pbbsContent.getAfterEmotions()) && this.price == pbbsContent.getPrice() && this.id == pbbsContent.getId() && this.likeCount == pbbsContent.getLikeCount() && this.liked == pbbsContent.isLiked() && this.title.equals(pbbsContent.getTitle()) && this.needMoney == pbbsContent.isSwitch();
    }

    @SerializedName("liked")
    @Override
    public boolean isLiked() {
        return this.liked;
    }

    @SerializedName("switch")
    @Override
    public boolean isSwitch() {
        return this.needMoney;
    }

    @Override
    public int hashCode() {
        final long createTime = this.createTime;
        // Longs are folded into an int by XOR of their high and low halves. For example,
        // createTime 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, whose low 32 bits are 3.
        int hash = 1000003 ^ (int)(createTime ^ createTime >>> 32);
        // Each step multiplies the running hash by 1000003 and XORs in the next field, so the
        // order of fields matters to the result.
        hash = hash * 1000003 ^ this.qq.hashCode();
        hash = hash * 1000003 ^ this.beforeEmotions.hashCode();
        hash = hash * 1000003 ^ this.owner.hashCode();
        hash = hash * 1000003 ^ this.afterEmotions.hashCode();
        final long price = this.price;
        hash = hash * 1000003 ^ (int)(price ^ price >>> 32);
        hash = hash * 1000003 ^ this.id;
        hash = hash * 1000003 ^ this.likeCount;
        // Booleans hash to 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        final int compute = this.liked ? 1231 : 1237;
        hash = hash * 1000003 ^ compute;
        hash = hash * 1000003 ^ this.title.hashCode();
        return hash * 1000003 ^ (this.needMoney ? 1231 : 1237);
    }

    @SerializedName("owner")
    @Override
    public User getOwner() {
        return this.owner;
    }

    @SerializedName("price")
    @Override
    public long getPrice() {
        return this.price;
    }

    @SerializedName("qq")
    @Override
    public String getQq() {
        return this.qq;
    }

    @SerializedName("title")
    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // needMoney is printed under its field name, not under the "switch" key used in JSON.
        return "PBBSContent{createTime=" + this.createTime + ", qq=" + this.qq + ", beforeEmotions=" + this.beforeEmotions + ", owner=" + this.owner + ", afterEmotions=" + this.afterEmotions + ", price=" + this.price + ", id=" + this.id + ", likeCount=" + this.likeCount + ", liked=" + this.liked + ", title=" + this.title + ", needMoney=" + this.needMoney + "}";
    }
}

/*
 * Holds a user profile: id, name and avatar live in an inner BuguaUser, and the remaining profile
 * data sits in plain fields. Instances come from Builder (toBuilder gives copy-and-modify), the
 * short three-argument constructor, or a Parcel. The Parcel form carries only part of the fields.
 * Intro, gender, birthday and login type are changed in place by setters, so every holder of the
 * same instance sees the change.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

class User implements Parcelable {
    /**
     * Stores the avatar as a String; getAvatarUri and toBuilder parse it back into a Uri.
     */
    private final BuguaUser user;
    private String intro;
    private int follower;
    private int following;
    private int blackList;
    private Gender gender;
    private long birthday;
    /**
     * Follow relation, filled from Builder's followStatus; it is null for users made by the short
     * constructor.
     */
    private FollowStatus relation;
    private int followedFollow;
    private String sig;
    private boolean vip; // 是否为收费vip
    private long vipExpire; // 过期时间
    private int vipType;
    private LoginType loginType;

    /**
     * Copies the profile into a fresh Builder so a field can be changed and a new User built;
     * loginType goes across as its code and is parsed back, and a null loginType leaves the
     * Builder's DEFAULT.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.setId(user.getId());
        // A null avatar stays null instead of becoming an empty Uri, so the rebuilt User again
        // stores no avatar string.
        builder.setAvatar(user.getAvatar() == null ? null : Uri.parse(user.getAvatar()));
        builder.setName(user.getName());
        builder.setIntro(intro);
        builder.setGender(gender);
        builder.setBirthday(birthday);
        builder.setFollower(follower);
        builder.setFollowing(following);
        builder.setFollowedFollow(followedFollow);
        builder.setBlackList(blackList);
        builder.setSig(sig);
        builder.setVipType(vipType);
        builder.setFollowStatus(relation);
        if (loginType != null) {
            builder.setLoginType(loginType.code);
        }
        return builder;
    }

    /**
     * Returns Uri.EMPTY instead of null when no avatar is stored, so callers can call toString
     * without a null check.
     */
    public Uri getAvatarUri() {
        if (user.getAvatar() == null) {
            return Uri.EMPTY;
        }

        return Uri.parse(user.getAvatar());
    }

    public long getBirthday() {
        return birthday;
    }

    public int getBlackList() {
        return blackList;
    }

    public int getFollowedFollow() {
        return followedFollow;
    }

    public int getFollower() {
        return follower;
    }

    public int getFollowing() {
        return following;
    }

    public Gender getGender2() {
        return gender;
    }

    public long getId() {
        return user.getId();
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return user.getName();
    }

    public String getSig() {
        return sig;
    }

    public int getVipType() {
        return vipType;
    }

    /**
     * Mutable collector for User whose setters return this for chaining. Unset values default to
     * gender UNKNOWN, NOT_FOLLOWING, the DEFAULT VIP type code and LoginType.DEFAULT, with zero
     * numbers and null strings and avatar.
     */
    public static class Builder {
        private long id;
        private Uri avatar;
        private String name;
        private String intro;
        private int follower;
        private int following;
        private int followedFollow;
        private int blackList;
        private Gender gender = Gender.UNKNOWN;
        private long birthday;
        private FollowStatus followStatus = FollowStatus.NOT_FOLLOWING;
        private String sig;
        private boolean vip;
        private long vipExpire;
        private int vipType = IVipApi.VipType.DEFAULT.code;
        private LoginType loginType = LoginType.DEFAULT;

        public Builder setVip(boolean vip) {
            this.vip = vip;
            return this;
        }

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setVipExpire(long vipExpire) {
            this.vipExpire = vipExpire;
            return this;
        }

        public Builder setFollowing(int following) {
            this.following = following;
            return this;
        }

        /**
         * Translates the code through LoginType.parseCode, so an unknown code throws
         * IllegalArgumentException here rather than in build.
         */
        public Builder setLoginType(int code) {
            this.loginType = LoginType.parseCode(code);
            return this;
        }

        public Builder setVipType(int vipType) {
            this.vipType = vipType;
            return this;
        }

        public Builder setAvatar(Uri avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setFollower(int follower) {
            this.follower = follower;
            return this;
        }

        public Builder setIntro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder setFollowedFollow(int followedFollow) {
            this.followedFollow = followedFollow;
            return this;
        }

        public Builder setSig(String sig) {
            this.sig = sig;
            return this;
        }

        public Builder setBlackList(int blackList) {
            this.blackList = blackList;
            return this;
        }

        public Builder setGender(Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(long birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setFollowStatus(FollowStatus followStatus) {
            this.followStatus = followStatus;
            return this;
        }

        /**
         * Each call makes a new User from the current values, so one Builder can produce several
         * users.
         */
        public User build() {
            return new User(id, name, avatar, intro, follower, following, blackList, gender, birthday, followStatus,
                    followedFollow, sig, vip, vipExpire, vipType, loginType);
        }
    }

    /**
     * Any vipType other than the DEFAULT code gives true regardless of the vip flag and vipExpire;
     * with the DEFAULT code, vip false gives false.
     */
    public boolean isVip() {
        if (vipType == IVipApi.VipType.DEFAULT.code) { // 如果是默认vip类型，则取原来的判断
            return vip;
        }

        // 否则说明是有效vip

        return true;
    }

    public long getVipExpire() {
        return vipExpire;
    }

    /**
     * The write order must match the read order in User(Parcel) exactly. Enums are written as
     * ordinals with -1 for null, so reordering Gender or FollowStatus constants changes what
     * parceled data means.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.intro);
        dest.writeInt(this.follower);
        dest.writeInt(this.following);
        dest.writeInt(this.followedFollow);
        dest.writeInt(this.blackList);
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
        dest.writeLong(this.birthday);
        dest.writeInt(this.relation == null ? -1 : this.relation.ordinal());
        dest.writeString(this.sig);
        dest.writeSerializable(this.loginType);
    }

    /**
     * Builds a minimal user with zero counts, vip false and DEFAULT VIP and login types; gender
     * and relation are null here, unlike Builder users whose gender defaults to UNKNOWN.
     */
    public User(long id, String name, Uri avatar) {
        this(id, name, avatar, null, 0, 0, 0, null, 0, null, 0, null, false, 0, IVipApi.VipType.DEFAULT.code);
    }

    private User(long id, String name, Uri avatar, String intro, int follower, int following,
                 int blackList, Gender gender, long birthday, FollowStatus relation, int followedFollow,
                 String sig, boolean vip, long vipExpire, int vipType) {
        this(id, name, avatar, intro, follower, following, blackList, gender, birthday, relation,
                followedFollow, sig, vip, vipExpire, vipType, LoginType.DEFAULT);
    }

    private User(long id, String name, Uri avatar, String intro, int follower, int following,
                 int blackList, Gender gender, long birthday, FollowStatus relation, int followedFollow,
                 String sig, boolean vip, long vipExpire, int vipType,
                 LoginType loginType) {
        // The avatar's string form is kept, and a null avatar stays null rather than becoming an
        // empty string.
        this.user = new BuguaUser(id, name, avatar == null ? null : avatar.toString());
        this.intro = intro;
        this.follower = follower;
        this.following = following;
        this.blackList = blackList;
        this.gender = gender;
        this.birthday = birthday;
        this.followedFollow = followedFollow;
        this.relation = relation;
        this.sig = sig;
        this.vip = vip;
        this.vipExpire = vipExpire;
        this.vipType = vipType;
        this.loginType = loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    /**
     * Keeps only id, name and avatar from User2, turning a missing avatar into Uri.EMPTY rather
     * than null.
     */
    public static User fromUser(User2 user) {
        Uri uri = user.getAvatar() == null ? Uri.EMPTY : Uri.parse(user.getAvatar());
        return new User(user.getId(), user.getName(), uri);
    }

    /**
     * Reads the fields in writeToParcel's order. A -1 restores null for gender and relation; any
     * other value indexes the enum's values().
     */
    protected User(Parcel in) {
        this.user = in.readParcelable(BuguaUser.class.getClassLoader());
        this.intro = in.readString();
        this.follower = in.readInt();
        this.following = in.readInt();
        this.followedFollow = in.readInt();
        this.blackList = in.readInt();
        int tmpGender = in.readInt();
        this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        this.birthday = in.readLong();
        int tmpRelation = in.readInt();
        this.relation = tmpRelation == -1 ? null : FollowStatus.values()[tmpRelation];
        this.sig = in.readString();
        this.loginType = (LoginType) in.readSerializable();
    }

    /**
     * Parcelable hook that Android uses to rebuild User instances from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The numeric codes are what preferences and Builder use; WX is 1 and QQ is 2, so codes do not
     * follow declaration order and ordinals cannot stand in for them.
     */
    public enum LoginType {
        NOT_LOGIN(-1), DEFAULT(0), QQ(2), WX(1);
        public final int code;

        LoginType(int code) {
            this.code = code;
        }

        /**
         * Linear search over the constants; any code outside -1, 0, 1 and 2 (e.g. 3) throws
         * IllegalArgumentException.
         */
        public static LoginType parseCode(int code) {
            for (LoginType loginType : values()) {
                if (code == loginType.code) {
                    return loginType;
                }
            }
            throw new IllegalArgumentException("Unknown type");
        }
    }

    /**
     * 用户性别
     */
    public enum Gender {
        MALE(1, "帅哥"),
        FEMALE(0, "美女"),
        UNKNOWN(-1, "未知");

        public final int code;
        public final String text;

        Gender(int code, String text) {
            this.code = code;
            this.text = text;
        }

        /**
         * Maps 0 to FEMALE and 1 to MALE; every other code, -1 or 5 alike, gives UNKNOWN instead
         * of throwing.
         */
        public static Gender getGender(int code) {
            switch (code) {
                case 0:
                    return FEMALE;
                case 1:
                    return MALE;
                default:
                    return UNKNOWN;
            }
        }
    }
}

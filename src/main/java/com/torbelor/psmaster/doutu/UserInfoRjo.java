/*
 * Gson-mapped user profile response, with SerializedName binding fields whose JSON keys differ.
 * RtNetworkEvent supplies the success flag and message, and getUser converts the profile into a
 * User.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

@NotProguard
public class UserInfoRjo extends RtNetworkEvent {

    public String avatar;

    @SerializedName("follow_folder_count")
    public int followFolder;

    @SerializedName("followers_count")
    public int follower;

    @SerializedName("followees_count")
    public int following;

    @SerializedName("new_followers_count")
    public int newFollower;

    @SerializedName("blocked_user_count")
    public int blackList;

    @SerializedName("country_number")
    public String countryNumber;

    @SerializedName("id")
    public long userId;

    public int gender;

    public String mobile;

    public String name;

    public long birthday;

    public String whatsup;

    public int relation;

    public String sig;

    @SerializedName("is_vip")
    public boolean isVip;

    @SerializedName("vip_expire")
    public long vipExpire;

    @SerializedName("vip_type")
    public int vipType;

    /**
     * Renames while mapping: whatsup becomes the intro and follow_folder_count becomes
     * followedFollow. Numeric gender and relation are translated by Gender.getGender and
     * FollowStatus.parseCode. Mobile and country number are not carried over. Login type is left
     * at LoginType.DEFAULT for the caller to set.
     */
    public User getUser() {
        User.Builder builder = new User.Builder();
        builder.setName(name);
        builder.setIntro(whatsup);
        // Uri.parse throws NullPointerException on null, so the avatar is only set when present.
        if (avatar != null) {
            builder.setAvatar(Uri.parse(avatar));
        }
        builder.setFollower(follower);
        builder.setFollowing(following);
        builder.setFollowedFollow(followFolder);
        builder.setBlackList(blackList);
        builder.setId(userId);
        builder.setGender(User.Gender.getGender(gender));
        builder.setBirthday(birthday);
        builder.setFollowStatus(FollowStatus.parseCode(relation));
        builder.setSig(sig);
        builder.setVip(isVip);
        builder.setVipExpire(vipExpire);
        builder.setVipType(vipType);

        return builder.build();
    }
}

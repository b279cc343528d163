/*
 * Immutable value for a third-party login reply, holding eight fields: rt flag, ticket, new-user
 * flag, nickname, id, avatar, gender and mobile. The getters for newUser and nickName carry the
 * Gson @SerializedName values new_user and nick_name. equals, hashCode and toString each cover all
 * eight fields, and the four string fields may be null.
 */
package com.torbelor.model.login;

import android.support.annotation.Nullable;
import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ThirdPartLoginResponse extends ThirdPartLoginResponse {

  private final boolean rt;
  private final String ticket;
  private final boolean newUser;
  private final String nickName;
  private final long id;
  private final String avatar;
  private final int gender;
  private final String mobile;

  $AutoValue_ThirdPartLoginResponse(
      boolean rt,
      @Nullable String ticket,
      boolean newUser,
      @Nullable String nickName,
      long id,
      @Nullable String avatar,
      int gender,
      @Nullable String mobile) {
    this.rt = rt;
    this.ticket = ticket;
    this.newUser = newUser;
    this.nickName = nickName;
    this.id = id;
    this.avatar = avatar;
    this.gender = gender;
    this.mobile = mobile;
  }

  @Override
  public boolean getRt() {
    return rt;
  }

  @Nullable
  @Override
  public String getTicket() {
    return ticket;
  }

  /**
   * The JSON key given here differs from the Java property name newUser.
   */
  @SerializedName("new_user")
  @Override
  public boolean isNewUser() {
    return newUser;
  }

  @SerializedName("nick_name")
  @Nullable
  @Override
  public String getNickName() {
    return nickName;
  }

  @Override
  public long getId() {
    return id;
  }

  @Nullable
  @Override
  public String getAvatar() {
    return avatar;
  }

  @Override
  public int getGender() {
    return gender;
  }

  @Nullable
  @Override
  public String getMobile() {
    return mobile;
  }

  @Override
  public String toString() {
    // Null strings print as the word null.
    return "ThirdPartLoginResponse{"
        + "rt=" + rt + ", "
        + "ticket=" + ticket + ", "
        + "newUser=" + newUser + ", "
        + "nickName=" + nickName + ", "
        + "id=" + id + ", "
        + "avatar=" + avatar + ", "
        + "gender=" + gender + ", "
        + "mobile=" + mobile
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ThirdPartLoginResponse) {
      // Compares against the getters of any ThirdPartLoginResponse. Primitives are compared with
      // ==, and nullable strings are checked for null first, so two null mobiles count as equal.
      ThirdPartLoginResponse that = (ThirdPartLoginResponse) o;
      return (this.rt == that.getRt())
           && ((this.ticket == null) ? (that.getTicket() == null) : this.ticket.equals(that.getTicket()))
           && (this.newUser == that.isNewUser())
           && ((this.nickName == null) ? (that.getNickName() == null) : this.nickName.equals(that.getNickName()))
           && (this.id == that.getId())
           && ((this.avatar == null) ? (that.getAvatar() == null) : this.avatar.equals(that.getAvatar()))
           && (this.gender == that.getGender())
           && ((this.mobile == null) ? (that.getMobile() == null) : this.mobile.equals(that.getMobile()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.rt ? 1231 : 1237;
    h *= 1000003;
    h ^= (ticket == null) ? 0 : this.ticket.hashCode();
    h *= 1000003;
    // newUser uses the same 1231/1237 mapping as rt.
    h ^= this.newUser ? 1231 : 1237;
    h *= 1000003;
    h ^= (nickName == null) ? 0 : this.nickName.hashCode();
    h *= 1000003;
    // Folds the long id into an int by XOR-ing its high and low halves, matching Long.hashCode.
    // For example, id (1L << 32) | 1 gives high 1 XOR low 1, which is 0.
    h ^= (int) ((this.id >>> 32) ^ this.id);
    h *= 1000003;
    h ^= (avatar == null) ? 0 : this.avatar.hashCode();
    h *= 1000003;
    // gender is already an int, so it is mixed in directly without any transform.
    h ^= this.gender;
    h *= 1000003;
    h ^= (mobile == null) ? 0 : this.mobile.hashCode();
    return h;
  }
}

/*
 * Stores the five User fields and supplies field-by-field equals, hashCode and toString. name,
 * avatar and mobile may be null, and a null field matches only another null.
 */
package com.torbelor.model.account;

import android.support.annotation.Nullable;

/**
 * Immutable value holder for a user. name, avatar and mobile may be null.
 */
abstract class $$AutoValue_User extends User {

  private final long id;
  private final String name;
  private final String avatar;
  private final int gender;
  private final String mobile;

  $$AutoValue_User(
      long id,
      @Nullable String name,
      @Nullable String avatar,
      int gender,
      @Nullable String mobile) {
    this.id = id;
    this.name = name;
    this.avatar = avatar;
    this.gender = gender;
    this.mobile = mobile;
  }

  @Override
  public long getId() {
    return id;
  }

  @Nullable
  @Override
  public String getName() {
    return name;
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
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any User qualifies, not just this class, because the other side is read through its getters;
    // the string fields compare null-safely.
    if (o instanceof User) {
      User that = (User) o;
      return (this.id == that.getId())
          && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
          && ((this.avatar == null) ? (that.getAvatar() == null) : this.avatar.equals(that.getAvatar()))
          && (this.gender == that.getGender())
          && ((this.mobile == null) ? (that.getMobile() == null) : this.mobile.equals(that.getMobile()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A 1000003 multiply-and-xor chain: id is folded to an int as (id >>> 32) ^ id and null
    // strings contribute 0, so two instances of this class with equal fields hash alike. For id 1,
    // the first step gives 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (avatar == null) ? 0 : avatar.hashCode();
    h *= 1000003;
    h ^= gender;
    h *= 1000003;
    h ^= (mobile == null) ? 0 : mobile.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Null fields print as the text null.
    return "User{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "avatar=" + avatar + ", "
        + "gender=" + gender + ", "
        + "mobile=" + mobile
        + "}";
  }
}

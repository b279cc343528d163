/*
 * Holds an owner's avatar, name, role, id, VIP flag and followStatus in final fields set once by
 * the constructor, and toString names all six.
 */
package com.torbelor.psmaster.doutu;

import android.support.annotation.Nullable;

abstract class $AutoValue_OwnerInfo extends OwnerInfo {

  private final String avatar;
  private final String name;
  private final String role;
  private final long id;
  private final boolean isVip;
  private final int followStatus;

  $AutoValue_OwnerInfo(
      @Nullable String avatar,
      @Nullable String name,
      @Nullable String role,
      long id,
      boolean isVip,
      int followStatus) {
    this.avatar = avatar;
    this.name = name;
    this.role = role;
    this.id = id;
    this.isVip = isVip;
    this.followStatus = followStatus;
  }

  /**
   * Accessors run in a different order from the fields: a() avatar, b() followStatus, c() id, d()
   * isVip, e() name, f() role. The three strings may be null.
   */
  @Nullable
  @Override
  public String a() {
    return avatar;
  }

  @Override
  public int b() {
    return followStatus;
  }

  @Override
  public long c() {
    return id;
  }

  @Override
  public boolean d() {
    return isVip;
  }

  @Nullable
  @Override
  public String e() {
    return name;
  }

  @Nullable
  @Override
  public String f() {
    return role;
  }

  @Override
  public String toString() {
    return "OwnerInfo{"
        + "avatar=" + avatar + ", "
        + "name=" + name + ", "
        + "role=" + role + ", "
        + "id=" + id + ", "
        + "isVip=" + isVip + ", "
        + "followStatus=" + followStatus
        + "}";
  }
}

/*
 * Immutable value holding the fields of a WeChat user-info reply, with value equality. The
 * constructor stores each argument as given and the getters return the stored fields. toString,
 * equals and hashCode all walk the same nine fields in the same order. Every field but sex may be
 * null, and each comparison treats two nulls as equal.
 */
package com.torbelor.model.login.wx;

import android.support.annotation.Nullable;
import java.util.List;

abstract class $AutoValue_WxUserInfoResponse extends WxUserInfoResponse {

  private final String openid;
  private final String nickname;
  private final int sex;
  private final String city;
  private final String province;
  private final String country;
  private final String headimgurl;
  private final String unionid;
  /**
   * Stored as the caller's reference, not a copy, so later changes made through that list also
   * change what equals and hashCode see.
   */
  private final List<String> privilege;

  $AutoValue_WxUserInfoResponse(
      @Nullable String openid,
      @Nullable String nickname,
      int sex,
      @Nullable String city,
      @Nullable String province,
      @Nullable String country,
      @Nullable String headimgurl,
      @Nullable String unionid,
      @Nullable List<String> privilege) {
    this.openid = openid;
    this.nickname = nickname;
    this.sex = sex;
    this.city = city;
    this.province = province;
    this.country = country;
    this.headimgurl = headimgurl;
    this.unionid = unionid;
    this.privilege = privilege;
  }

  @Nullable
  @Override
  public String getOpenid() {
    return openid;
  }

  @Nullable
  @Override
  public String getNickname() {
    return nickname;
  }

  @Override
  public int getSex() {
    return sex;
  }

  @Nullable
  @Override
  public String getCity() {
    return city;
  }

  @Nullable
  @Override
  public String getProvince() {
    return province;
  }

  @Nullable
  @Override
  public String getCountry() {
    return country;
  }

  @Nullable
  @Override
  public String getHeadimgurl() {
    return headimgurl;
  }

  @Nullable
  @Override
  public String getUnionid() {
    return unionid;
  }

  @Nullable
  @Override
  public List<String> getPrivilege() {
    return privilege;
  }

  @Override
  public String toString() {
    return "WxUserInfoResponse{"
        + "openid=" + openid + ", "
        + "nickname=" + nickname + ", "
        + "sex=" + sex + ", "
        + "city=" + city + ", "
        + "province=" + province + ", "
        + "country=" + country + ", "
        + "headimgurl=" + headimgurl + ", "
        + "unionid=" + unionid + ", "
        + "privilege=" + privilege
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any WxUserInfoResponse through its getters, so an instance of another subclass
    // with the same nine values is equal; a null or unrelated object falls through to false.
    if (o instanceof WxUserInfoResponse) {
      WxUserInfoResponse that = (WxUserInfoResponse) o;
      // Each reference field matches when both are null or equals agrees; sex is compared with ==,
      // and privilege uses List.equals, which needs the same elements in the same order.
      return ((this.openid == null) ? (that.getOpenid() == null) : this.openid.equals(that.getOpenid()))
           && ((this.nickname == null) ? (that.getNickname() == null) : this.nickname.equals(that.getNickname()))
           && (this.sex == that.getSex())
           && ((this.city == null) ? (that.getCity() == null) : this.city.equals(that.getCity()))
           && ((this.province == null) ? (that.getProvince() == null) : this.province.equals(that.getProvince()))
           && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
           && ((this.headimgurl == null) ? (that.getHeadimgurl() == null) : this.headimgurl.equals(that.getHeadimgurl()))
           && ((this.unionid == null) ? (that.getUnionid() == null) : this.unionid.equals(that.getUnionid()))
           && ((this.privilege == null) ? (that.getPrivilege() == null) : this.privilege.equals(that.getPrivilege()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in declaration order: multiply by 1000003, then XOR in the field's hash,
    // with null adding 0, and int overflow simply wraps. Equal objects get the same hash because
    // both methods read the same fields.
    int h = 1;
    h *= 1000003;
    h ^= (openid == null) ? 0 : this.openid.hashCode();
    h *= 1000003;
    h ^= (nickname == null) ? 0 : this.nickname.hashCode();
    h *= 1000003;
    // sex is XORed in directly, so a sex of 1 flips only the lowest bit of the running value.
    h ^= this.sex;
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (province == null) ? 0 : this.province.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : this.country.hashCode();
    h *= 1000003;
    h ^= (headimgurl == null) ? 0 : this.headimgurl.hashCode();
    h *= 1000003;
    h ^= (unionid == null) ? 0 : this.unionid.hashCode();
    h *= 1000003;
    h ^= (privilege == null) ? 0 : this.privilege.hashCode();
    return h;
  }
}

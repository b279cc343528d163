/*
 * Immutable holder for the six fields of a token answer, all required. The constructor rejects any
 * null string with a NullPointerException that names its JSON key, so each getter returns a
 * non-null value. equals and hashCode use the same six fields, so two answers with identical
 * values are equal and hash alike.
 */
package com.torbelor.model.login.wx;

abstract class $AutoValue_WxTokenResponse extends WxTokenResponse {

  private final String accessToken;
  private final int expiresIn;
  private final String refreshToken;
  private final String openid;
  private final String scope;
  private final String unionid;

  $AutoValue_WxTokenResponse(
      String accessToken,
      int expiresIn,
      String refreshToken,
      String openid,
      String scope,
      String unionid) {
    // Fields are checked one at a time in parameter order, so when several are null the message
    // names the first. For example, if both token strings are null, the message reports
    // access_token.
    if (accessToken == null) {
      throw new NullPointerException("Null access_token");
    }
    this.accessToken = accessToken;
    // expiresIn is a primitive int and cannot be null. An absent value arrives as whatever the
    // caller passes, which is 0 from the Gson adapter in this package.
    this.expiresIn = expiresIn;
    if (refreshToken == null) {
      throw new NullPointerException("Null refresh_token");
    }
    this.refreshToken = refreshToken;
    if (openid == null) {
      throw new NullPointerException("Null openid");
    }
    this.openid = openid;
    if (scope == null) {
      throw new NullPointerException("Null scope");
    }
    this.scope = scope;
    if (unionid == null) {
      throw new NullPointerException("Null unionid");
    }
    this.unionid = unionid;
  }

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public int getExpiresIn() {
    return expiresIn;
  }

  @Override
  public String getRefreshToken() {
    return refreshToken;
  }

  @Override
  public String getOpenid() {
    return openid;
  }

  @Override
  public String getScope() {
    return scope;
  }

  @Override
  public String getUnionid() {
    return unionid;
  }

  @Override
  public String toString() {
    return "WxTokenResponse{"
        + "access_token=" + accessToken + ", "
        + "expires_in=" + expiresIn + ", "
        + "refresh_token=" + refreshToken + ", "
        + "openid=" + openid + ", "
        + "scope=" + scope + ", "
        + "unionid=" + unionid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any WxTokenResponse, not only this class, and reads the other side through its
    // getters. No null guard is needed on this side because the constructor forbids null fields.
    if (o instanceof WxTokenResponse) {
      WxTokenResponse that = (WxTokenResponse) o;
      return ((this.accessToken.equals(that.getAccessToken())))
           && ((this.expiresIn == that.getExpiresIn()))
           && ((this.refreshToken.equals(that.getRefreshToken())))
           && ((this.openid.equals(that.getOpenid())))
           && ((this.scope.equals(that.getScope())))
           && ((this.unionid.equals(that.getUnionid())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1. Before each field it multiplies by 1000003 and then XORs in the field's hash,
    // so the same values in a different field order give a different result. expiresIn is XORed in
    // as its raw int value.
    int h = 1;
    h *= 1000003;
    h ^= this.accessToken.hashCode();
    h *= 1000003;
    h ^= this.expiresIn;
    h *= 1000003;
    h ^= this.refreshToken.hashCode();
    h *= 1000003;
    h ^= this.openid.hashCode();
    h *= 1000003;
    h ^= this.scope.hashCode();
    h *= 1000003;
    h ^= this.unionid.hashCode();
    return h;
  }

}

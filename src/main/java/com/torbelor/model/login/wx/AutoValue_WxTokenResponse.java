/*
 * Concrete token answer class plus a Gson TypeAdapter that maps it to and from a JSON object keyed
 * access_token, expires_in, refresh_token, openid, scope and unionid. read starts every field from
 * a default and overwrites it for each known key with a non-null value, skipping unknown keys. It
 * then builds the object through the superclass constructor, which throws if any string field is
 * still null. write emits all six keys in a fixed order.
 */
package com.torbelor.model.login.wx;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WxTokenResponse extends $AutoValue_WxTokenResponse {
  AutoValue_WxTokenResponse(
      String accessToken,
      int expiresIn,
      String refreshToken,
      String openid,
      String scope,
      String unionid) {
    super(accessToken, expiresIn, refreshToken, openid, scope, unionid);
  }

  /**
   * Holds one delegate adapter per field, fetched from the Gson instance once at construction. The
   * default fields are not reassigned anywhere in this class, so each read starts from null
   * strings and an expiresIn of 0.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<WxTokenResponse> {
    private final TypeAdapter<String> accessTokenAdapter;
    private final TypeAdapter<Integer> expiresInAdapter;
    private final TypeAdapter<String> refreshTokenAdapter;
    private final TypeAdapter<String> openidAdapter;
    private final TypeAdapter<String> scopeAdapter;
    private final TypeAdapter<String> unionidAdapter;
    private String defaultAccessToken = null;
    private int defaultExpiresIn = 0;
    private String defaultRefreshToken = null;
    private String defaultOpenid = null;
    private String defaultScope = null;
    private String defaultUnionid = null;

    public GsonTypeAdapter(Gson gson) {
      this.accessTokenAdapter = gson.getAdapter(String.class);
      // A boxed Integer adapter whose result is unboxed into an int during read. The unboxing
      // cannot meet null because JSON nulls are skipped before the switch.
      this.expiresInAdapter = gson.getAdapter(Integer.class);
      this.refreshTokenAdapter = gson.getAdapter(String.class);
      this.openidAdapter = gson.getAdapter(String.class);
      this.scopeAdapter = gson.getAdapter(String.class);
      this.unionidAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, WxTokenResponse object) throws IOException {
      // A null response is written as a JSON null rather than an empty object, matching the NULL
      // check in read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("access_token");
      accessTokenAdapter.write(jsonWriter, object.getAccessToken());
      jsonWriter.name("expires_in");
      expiresInAdapter.write(jsonWriter, object.getExpiresIn());
      jsonWriter.name("refresh_token");
      refreshTokenAdapter.write(jsonWriter, object.getRefreshToken());
      jsonWriter.name("openid");
      openidAdapter.write(jsonWriter, object.getOpenid());
      jsonWriter.name("scope");
      scopeAdapter.write(jsonWriter, object.getScope());
      jsonWriter.name("unionid");
      unionidAdapter.write(jsonWriter, object.getUnionid());
      jsonWriter.endObject();
    }

    @Override
    public WxTokenResponse read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null response. nextNull consumes that token so the reader
      // stays in step with the stream.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String accessToken = defaultAccessToken;
      int expiresIn = defaultExpiresIn;
      String refreshToken = defaultRefreshToken;
      String openid = defaultOpenid;
      String scope = defaultScope;
      String unionid = defaultUnionid;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is null is consumed and ignored, so the field keeps its default. For
        // example, an otherwise complete object with "openid":null ends in
        // NullPointerException("Null openid") from the constructor.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
        // occurrence wins.
        switch (_name) {
          case "access_token": {
            accessToken = accessTokenAdapter.read(jsonReader);
            break;
          }
          case "expires_in": {
            expiresIn = expiresInAdapter.read(jsonReader);
            break;
          }
          case "refresh_token": {
            refreshToken = refreshTokenAdapter.read(jsonReader);
            break;
          }
          case "openid": {
            openid = openidAdapter.read(jsonReader);
            break;
          }
          case "scope": {
            scope = scopeAdapter.read(jsonReader);
            break;
          }
          case "unionid": {
            unionid = unionidAdapter.read(jsonReader);
            break;
          }
          // The whole value of an unrecognised key is skipped, including any nested objects or
          // arrays, so the next nextName call lands on a key.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any required string still null here makes the constructor throw. An empty {} object, for
      // example, fails with the message naming access_token first.
      return new AutoValue_WxTokenResponse(accessToken, expiresIn, refreshToken, openid, scope, unionid);
    }
  }

}

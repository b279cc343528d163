/*
 * Concrete user-info answer class and the Gson TypeAdapter that reads and writes it as a JSON
 * object. The keys are openid, nickname, sex, city, province, country, headimgurl, unionid and
 * privilege, the last being an array of strings. read seeds each field from a default and replaces
 * it for every matching key with a non-null value, skipping other keys. It then passes all nine
 * values, in constructor order, to the superclass. write emits the nine keys in that same fixed
 * order.
 */
package com.torbelor.model.login.wx;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Forwards its nine arguments unchanged, and in the same order, to the superclass constructor.
 */
final class AutoValue_WxUserInfoResponse extends $AutoValue_WxUserInfoResponse {
  AutoValue_WxUserInfoResponse(
      String openid,
      String nickname,
      int sex,
      String city,
      String province,
      String country,
      String headimgurl,
      String unionid,
      List<String> privilege) {
    super(openid, nickname, sex, city, province, country, headimgurl, unionid, privilege);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<WxUserInfoResponse> {
    private final TypeAdapter<String> openidAdapter;
    private final TypeAdapter<String> nicknameAdapter;
    private final TypeAdapter<Integer> sexAdapter;
    private final TypeAdapter<String> cityAdapter;
    private final TypeAdapter<String> provinceAdapter;
    private final TypeAdapter<String> countryAdapter;
    private final TypeAdapter<String> headimgurlAdapter;
    private final TypeAdapter<String> unionidAdapter;
    /**
     * Delegate obtained for the parameterized type List<String>, so each element of the privilege
     * array is read and written as a string.
     */
    private final TypeAdapter<List<String>> privilegeAdapter;
    private String defaultOpenid = null;
    private String defaultNickname = null;
    private int defaultSex = 0;
    private String defaultCity = null;
    private String defaultProvince = null;
    private String defaultCountry = null;
    private String defaultHeadimgurl = null;
    private String defaultUnionid = null;
    private List<String> defaultPrivilege = null;

    /**
     * The unchecked cast is needed because getAdapter, given a TypeToken from getParameterized,
     * returns an adapter with a wildcard type. The token describes List<String>, so the cast
     * matches what Gson supplies.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.openidAdapter = gson.getAdapter(String.class);
      this.nicknameAdapter = gson.getAdapter(String.class);
      // sex goes through a boxed Integer adapter and is unboxed into an int. An absent or null sex
      // therefore reads as defaultSex, which is 0.
      this.sexAdapter = gson.getAdapter(Integer.class);
      this.cityAdapter = gson.getAdapter(String.class);
      this.provinceAdapter = gson.getAdapter(String.class);
      this.countryAdapter = gson.getAdapter(String.class);
      this.headimgurlAdapter = gson.getAdapter(String.class);
      this.unionidAdapter = gson.getAdapter(String.class);
      this.privilegeAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, WxUserInfoResponse object) throws IOException {
      // null is written as JSON null, mirroring the way read handles a NULL token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("openid");
      openidAdapter.write(jsonWriter, object.getOpenid());
      jsonWriter.name("nickname");
      nicknameAdapter.write(jsonWriter, object.getNickname());
      jsonWriter.name("sex");
      sexAdapter.write(jsonWriter, object.getSex());
      jsonWriter.name("city");
      cityAdapter.write(jsonWriter, object.getCity());
      jsonWriter.name("province");
      provinceAdapter.write(jsonWriter, object.getProvince());
      jsonWriter.name("country");
      countryAdapter.write(jsonWriter, object.getCountry());
      jsonWriter.name("headimgurl");
      headimgurlAdapter.write(jsonWriter, object.getHeadimgurl());
      jsonWriter.name("unionid");
      unionidAdapter.write(jsonWriter, object.getUnionid());
      jsonWriter.name("privilege");
      privilegeAdapter.write(jsonWriter, object.getPrivilege());
      jsonWriter.endObject();
    }

    @Override
    public WxUserInfoResponse read(JsonReader jsonReader) throws IOException {
      // A top-level null gives a null result after the token is consumed.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String openid = defaultOpenid;
      String nickname = defaultNickname;
      int sex = defaultSex;
      String city = defaultCity;
      String province = defaultProvince;
      String country = defaultCountry;
      String headimgurl = defaultHeadimgurl;
      String unionid = defaultUnionid;
      // privilege starts as null, not as an empty list, so an answer without a privilege key
      // passes null to the constructor.
      List<String> privilege = defaultPrivilege;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, leaving the field at its default. For example,
        // "sex":null keeps sex at 0 instead of failing when the value is unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "openid": {
            openid = openidAdapter.read(jsonReader);
            break;
          }
          case "nickname": {
            nickname = nicknameAdapter.read(jsonReader);
            break;
          }
          case "sex": {
            sex = sexAdapter.read(jsonReader);
            break;
          }
          case "city": {
            city = cityAdapter.read(jsonReader);
            break;
          }
          case "province": {
            province = provinceAdapter.read(jsonReader);
            break;
          }
          case "country": {
            country = countryAdapter.read(jsonReader);
            break;
          }
          case "headimgurl": {
            headimgurl = headimgurlAdapter.read(jsonReader);
            break;
          }
          case "unionid": {
            unionid = unionidAdapter.read(jsonReader);
            break;
          }
          // The delegate consumes the whole array. An empty [] yields an empty list, which is
          // distinct from the null default.
          case "privilege": {
            privilege = privilegeAdapter.read(jsonReader);
            break;
          }
          // The entire value of any other key is skipped, so extra keys do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Argument order must match the constructor's parameter order, because several neighbours
      // share the String type and a swap would compile silently.
      return new AutoValue_WxUserInfoResponse(openid, nickname, sex, city, province, country, headimgurl, unionid, privilege);
    }
  }

}

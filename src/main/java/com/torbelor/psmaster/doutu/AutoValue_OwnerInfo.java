/*
 * Converts OwnerInfo values to and from a six-key JSON object with a streaming Gson TypeAdapter.
 * The constructor looks up one delegate per field from Gson, and write emits the keys in a fixed
 * order. read accepts the keys in any order, filling locals that start from the default fields,
 * and then builds an AutoValue_OwnerInfo.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OwnerInfo extends $AutoValue_OwnerInfo {
  AutoValue_OwnerInfo(
      final String avatar,
      final String name,
      final String role,
      final long id,
      final boolean isVip,
      final int followStatus) {
    super(avatar, name, role, id, isVip, followStatus);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OwnerInfo> {
    private TypeAdapter<String> avatarAdapter;
    private TypeAdapter<String> nameAdapter;
    private TypeAdapter<String> roleAdapter;
    private TypeAdapter<Long> idAdapter;
    private TypeAdapter<Boolean> isVipAdapter;
    private TypeAdapter<Integer> followStatusAdapter;
    /**
     * These defaults are never assigned. So avatar, name and role default to null, id and
     * followStatus to 0, and isVip to false.
     */
    private String defaultAvatar;
    private String defaultName;
    private String defaultRole;
    private long defaultId;
    private boolean defaultIsVip;
    private int defaultFollowStatus;
    public GsonTypeAdapter(Gson gson) {
      this.avatarAdapter = gson.getAdapter(String.class);
      this.nameAdapter = gson.getAdapter(String.class);
      this.roleAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(Long.class);
      this.isVipAdapter = gson.getAdapter(Boolean.class);
      this.followStatusAdapter = gson.getAdapter(Integer.class);
    }
    @Override
    public void write(final JsonWriter jsonWriter, final OwnerInfo object) throws IOException {
      // A null owner produces JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("avatar");
      this.avatarAdapter.write(jsonWriter, object.a());
      jsonWriter.name("name");
      this.nameAdapter.write(jsonWriter, object.e());
      jsonWriter.name("role");
      this.roleAdapter.write(jsonWriter, object.f());
      jsonWriter.name("id");
      this.idAdapter.write(jsonWriter, object.c());
      jsonWriter.name("is_vip");
      this.isVipAdapter.write(jsonWriter, object.d());
      jsonWriter.name("follow_status");
      this.followStatusAdapter.write(jsonWriter, object.b());
      jsonWriter.endObject();
    }
    @Override
    public OwnerInfo read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returns null, so callers must handle a null owner.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String avatar = this.defaultAvatar;
      String name = this.defaultName;
      String role = this.defaultRole;
      long id = this.defaultId;
      boolean isVip = this.defaultIsVip;
      int followStatus = this.defaultFollowStatus;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // An explicit null for a key is consumed and ignored, which keeps the default; for
        // example, {"id": null} leaves id at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "avatar": {
            avatar = this.avatarAdapter.read(jsonReader);
            break;
          }
          case "name": {
            name = this.nameAdapter.read(jsonReader);
            break;
          }
          case "role": {
            role = this.roleAdapter.read(jsonReader);
            break;
          }
          case "id": {
            // The boxed Long from the delegate is unboxed into id, and the null check above keeps
            // this from throwing.
            id = this.idAdapter.read(jsonReader);
            break;
          }
          case "is_vip": {
            isVip = this.isVipAdapter.read(jsonReader);
            break;
          }
          case "follow_status": {
            followStatus = this.followStatusAdapter.read(jsonReader);
            break;
          }
          // Unrecognised keys are skipped along with any nested value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // With input {"name": "a", "extra": 1}, the result has name "a", the extra key is dropped,
      // and every other field is at its default.
      return new AutoValue_OwnerInfo(avatar, name, role, id, isVip, followStatus);
    }
  }
}

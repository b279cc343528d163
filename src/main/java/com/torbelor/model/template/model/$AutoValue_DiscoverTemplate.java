/*
 * Converts DiscoverTemplate values to and from a JSON object with the keys use_times,
 * recommend_id, id, type, author_name, author_avatar and cover. The abstract class only passes its
 * seven constructor arguments on to its superclass, and the nested GsonTypeAdapter does all the
 * JSON work. The adapter asks the Gson instance for one delegate adapter per property when it is
 * built and reuses them on every call. Reading starts each property at a default, overwrites it
 * from each matching key, and builds an AutoValue_DiscoverTemplate from the result.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_DiscoverTemplate extends $$AutoValue_DiscoverTemplate {

  /**
   * Passes the properties unchanged and in the order the superclass constructor takes them.
   */
  $AutoValue_DiscoverTemplate(
      int useTimes,
      long recommendId,
      int id,
      byte type,
      String authorName,
      String authorAvatar,
      Cover cover) {
    super(useTimes, recommendId, id, type, authorName, authorAvatar, cover);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DiscoverTemplate> {
    private final TypeAdapter<Integer> useTimesAdapter;
    private final TypeAdapter<Long> recommendIdAdapter;
    private final TypeAdapter<Integer> idAdapter;
    private final TypeAdapter<Byte> typeAdapter;
    private final TypeAdapter<String> authorNameAdapter;
    private final TypeAdapter<String> authorAvatarAdapter;
    private final TypeAdapter<Cover> coverAdapter;
    /**
     * These are the values a property keeps when its key is missing from the JSON or holds null:
     * zero for primitives and null for references.
     */
    private int defaultUseTimes = 0;
    private long defaultRecommendId = 0;
    private int defaultId = 0;
    private byte defaultType = 0;
    private String defaultAuthorName = null;
    private String defaultAuthorAvatar = null;
    private Cover defaultCover = null;

    /**
     * Each delegate is looked up once here. Gson supplies its built-in adapters for the boxed
     * primitives and String, and whatever adapter this Gson instance has for Cover.
     */
    public GsonTypeAdapter(Gson gson) {
      this.useTimesAdapter = gson.getAdapter(Integer.class);
      this.recommendIdAdapter = gson.getAdapter(Long.class);
      this.idAdapter = gson.getAdapter(Integer.class);
      this.typeAdapter = gson.getAdapter(Byte.class);
      this.authorNameAdapter = gson.getAdapter(String.class);
      this.authorAvatarAdapter = gson.getAdapter(String.class);
      this.coverAdapter = gson.getAdapter(Cover.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DiscoverTemplate object) throws IOException {
      // A null template is written as JSON null rather than as an empty object, and read() turns
      // that back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("use_times");
      useTimesAdapter.write(jsonWriter, object.getUseTimes());
      jsonWriter.name("recommend_id");
      recommendIdAdapter.write(jsonWriter, object.getRecommendId());
      jsonWriter.name("id");
      // The "id" key is written from getCategory(), and on read its value becomes the id
      // constructor argument.
      idAdapter.write(jsonWriter, object.getCategory());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("author_name");
      authorNameAdapter.write(jsonWriter, object.getAuthorName());
      jsonWriter.name("author_avatar");
      authorAvatarAdapter.write(jsonWriter, object.getAuthorAvatar());
      jsonWriter.name("cover");
      // Keys are always written in this fixed order, but read() accepts them in any order.
      coverAdapter.write(jsonWriter, object.getCover());
      jsonWriter.endObject();
    }

    @Override
    public DiscoverTemplate read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int useTimes = defaultUseTimes;
      long recommendId = defaultRecommendId;
      int id = defaultId;
      byte type = defaultType;
      String authorName = defaultAuthorName;
      String authorAvatar = defaultAuthorAvatar;
      Cover cover = defaultCover;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value for any key is consumed and ignored, so the property keeps its default.
        // This also keeps null away from the unboxing assignments below: "use_times": null leaves
        // useTimes at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value wins, because each case simply overwrites the
        // local variable.
        switch (_name) {
          case "use_times": {
            useTimes = useTimesAdapter.read(jsonReader);
            continue;
          }
          case "recommend_id": {
            recommendId = recommendIdAdapter.read(jsonReader);
            continue;
          }
          case "id": {
            id = idAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          case "author_name": {
            authorName = authorNameAdapter.read(jsonReader);
            continue;
          }
          case "author_avatar": {
            authorAvatar = authorAvatarAdapter.read(jsonReader);
            continue;
          }
          case "cover": {
            cover = coverAdapter.read(jsonReader);
            continue;
          }
          // An unknown key is skipped whole, including any nested object or array under it, so
          // extra fields do not stop parsing.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Missing keys keep their defaults. An empty object {} yields 0 for the four numbers, null
      // for both strings and null for the cover.
      return new AutoValue_DiscoverTemplate(
          useTimes,
          recommendId,
          id,
          type,
          authorName,
          authorAvatar,
          cover);
    }
  }
}

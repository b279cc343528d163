/*
 * Holds the immutable TemplateCenterItem value and converts it to and from JSON with Gson. The
 * nested adapter writes six properties under the keys type, id, use_times, thumb, width and
 * height. It reads them back by key in any order and then builds the value. A missing or null
 * member leaves its numeric property at 0 and thumb at null.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TemplateCenterItem extends $AutoValue_TemplateCenterItem {

  AutoValue_TemplateCenterItem(
        final int type,
        final long id,
        final int useTimes,
        final String thumb,
        final int width,
        final int height) {
    super(type, id, useTimes, thumb, width, height);
  }

  /**
   * Gson adapter for TemplateCenterItem. Each property has its own delegate adapter, resolved once
   * from the Gson instance at construction.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TemplateCenterItem> {
    private final TypeAdapter<Integer> typeAdapter;
    private final TypeAdapter<Long> idAdapter;
    private final TypeAdapter<Integer> useTimesAdapter;
    private final TypeAdapter<String> thumbAdapter;
    private final TypeAdapter<Integer> widthAdapter;
    private final TypeAdapter<Integer> heightAdapter;
    /**
     * Seed values for absent members. Nothing in this class reassigns them, so {"id":7} reads as
     * type 0, id 7, useTimes 0, thumb null, width 0 and height 0.
     */
    private int type = 0;
    private long id = 0;
    private int useTimes = 0;
    private String thumb = null;
    private int width = 0;
    private int height = 0;

    public GsonTypeAdapter(Gson gson) {
      this.typeAdapter = gson.getAdapter(Integer.class);
      this.idAdapter = gson.getAdapter(Long.class);
      this.useTimesAdapter = gson.getAdapter(Integer.class);
      this.thumbAdapter = gson.getAdapter(String.class);
      this.widthAdapter = gson.getAdapter(Integer.class);
      this.heightAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, TemplateCenterItem object) throws IOException {
      // A null item is written as the JSON null literal, and read returns null for that literal.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("use_times");
      // The JSON key is use_times while the getter is getUsedTimes. read must use the same key, or
      // the count is lost on a round trip.
      useTimesAdapter.write(jsonWriter, object.getUsedTimes());
      jsonWriter.name("thumb");
      thumbAdapter.write(jsonWriter, object.getThumb());
      jsonWriter.name("width");
      widthAdapter.write(jsonWriter, object.getWidth());
      jsonWriter.name("height");
      heightAdapter.write(jsonWriter, object.getHeight());
      jsonWriter.endObject();
    }

    @Override
    public TemplateCenterItem read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int type = this.type;
      long id = this.id;
      int useTimes = this.useTimes;
      String thumb = this.thumb;
      int width = this.width;
      int height = this.height;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null is consumed before the switch so no null Integer or Long is unboxed into the
        // primitive locals below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "id": {
            // The Long from the delegate is unboxed into the primitive id. This is safe here
            // because nulls were filtered out just above.
            id = idAdapter.read(jsonReader);
            break;
          }
          case "use_times": {
            useTimes = useTimesAdapter.read(jsonReader);
            break;
          }
          case "thumb": {
            thumb = thumbAdapter.read(jsonReader);
            break;
          }
          case "width": {
            width = widthAdapter.read(jsonReader);
            break;
          }
          case "height": {
            height = heightAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its value skipped whole, nested objects and arrays included, so the
          // next nextName call sees a name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's order: type, id, useTimes, thumb, width, height.
      // Swapping two of the int arguments would compile but mix up the values.
      return new AutoValue_TemplateCenterItem(type, id, useTimes, thumb, width, height);
    }
  }
}

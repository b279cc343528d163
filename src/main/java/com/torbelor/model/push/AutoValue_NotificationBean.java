/*
 * Converts NotificationBean, an int type plus a long id, to and from a JSON object with keys
 * "type" and "id" using Gson. write emits both keys, or a JSON null for a null object. read starts
 * from zero defaults and overwrites only the keys it recognises. Null values and unknown keys are
 * skipped, so for example {} or {"id":null} yields type 0 and id 0.
 */
package com.torbelor.model.push;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 从推送获得的消息，包含该消息的类型与一个id.
 */
final class AutoValue_NotificationBean extends $AutoValue_NotificationBean {

  AutoValue_NotificationBean(
      final int type,
      final long id) {
    super(type, id);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NotificationBean> {
    private final TypeAdapter<Integer> integerAdapter;
    private final TypeAdapter<Long> longAdapter;
    /**
     * Defaults for absent or null keys. read only copies them and never changes them.
     */
    private int type = 0;
    private long id = 0L;

    public GsonTypeAdapter(Gson gson) {
      this.integerAdapter = gson.getAdapter(Integer.class);
      this.longAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, NotificationBean object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      // The int is boxed for the Integer adapter. The same boxing applies to id and the Long
      // adapter.
      integerAdapter.write(jsonWriter, object.type());
      jsonWriter.name("id");
      longAdapter.write(jsonWriter, object.id());
      jsonWriter.endObject();
    }

    @Override
    public NotificationBean read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int type = this.type;
      long id = this.id;
      while (jsonReader.hasNext()) {
        String tempName = jsonReader.nextName();
        // The null is consumed and the default kept, so the unboxing in the cases below never
        // receives null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case label is the hashCode of the name compared inside it. equals rules out other
        // names that share a hash, which then fall to skipValue.
        switch (tempName.hashCode()) {
          case 3355:
            if (tempName.equals("id")) {
              id = longAdapter.read(jsonReader);
              continue;
            }
            break;
          case 3575610:
            if (tempName.equals("type")) {
              type = integerAdapter.read(jsonReader);
              continue;
            }
            break;
          default:
        }
        // This skips the whole value of an unrecognised key so that the next nextName call lines
        // up.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_NotificationBean(type, id);
    }
  }
}

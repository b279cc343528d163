/*
 * Concrete PasteDataLastUpdateResponse value and its Gson TypeAdapter. The adapter maps the JSON
 * keys rt, last_id, message and time onto the success flag, the nullable last id, the message and
 * the update time. write emits the four keys in that order. read accepts them in any order,
 * ignores nulls and unknown keys, and builds one new value per JSON object.
 */
package com.torbelor.model.ps.imagepaste;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PasteDataLastUpdateResponse extends $AutoValue_PasteDataLastUpdateResponse {
  AutoValue_PasteDataLastUpdateResponse(
      boolean rt,
      Long lastId,
      String message,
      long lastUpdateTime) {
    super(rt, lastId, message, lastUpdateTime);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PasteDataLastUpdateResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private boolean rt = false;
    /**
     * lastId defaults to null rather than 0, so an absent last_id stays distinguishable from a
     * zero one.
     */
    private Long lastId = null;
    private String message = null;
    /**
     * time defaults to 0 when its key is absent or null.
     */
    private long time = 0L;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      this.timeAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PasteDataLastUpdateResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      this.booleanAdapter.write(jsonWriter, object.isSuccess());
      jsonWriter.name("last_id");
      this.longAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      this.stringAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("time");
      // getTime returns a primitive long boxed for the Long adapter, so time is always written as
      // a number. last_id and message may be written as JSON null.
      this.timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.endObject();
    }

    @Override
    public PasteDataLastUpdateResponse read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null response.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      long time = this.time;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here keeps the unboxing into rt and time from failing, and leaves lastId
        // null for a null last_id.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rt":
          {
            rt = this.booleanAdapter.read(jsonReader);
            break;
          }
          case "last_id":
          {
            lastId = this.longAdapter.read(jsonReader);
            break;
          }
          case "message":
          {
            message = this.stringAdapter.read(jsonReader);
            break;
          }
          case "time":
          {
            // The Long read is unboxed into the primitive local; for example, {"time": 1500} sets
            // time to 1500.
            time = this.timeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognised keys are skipped so that parsing continues with the next key.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // message may still be null here, and the superclass stores it without checks.
      return new AutoValue_PasteDataLastUpdateResponse(
          rt,
          lastId,
          message,
          time);
    }
  }
}

/*
 * Converts PasteItemListResponse values to and from JSON objects with the keys rt, message,
 * last_id and pasters, using Gson. The nested GsonTypeAdapter gets one delegate adapter per field
 * type from the Gson instance once, in its constructor. write emits the four keys in a fixed
 * order, and read accepts them in any order into locals before building the value. Keys that are
 * missing or null in the input keep the adapter's defaults: false, null, 0 and null.
 */
package com.torbelor.model.ps.imagepaste;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_PasteItemListResponse extends $AutoValue_PasteItemListResponse {
  AutoValue_PasteItemListResponse(
      boolean rt,
      String message,
      long lastId,
      List<PasteItem> pasters) {
    super(rt, message, lastId, pasters);
  }

  /**
   * Needs a Gson instance to build. read copies the default fields into locals and never assigns
   * them, so one adapter can serve repeated calls.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PasteItemListResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<List<PasteItem>> pasteListAdapter;
    /**
     * Defaults for any key that is absent or JSON null in the input being read.
     */
    private boolean rt = false;
    private String message = null;
    private long lastId = 0;
    private List<PasteItem> pasters = null;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.stringAdapter = gson.getAdapter(String.class);
      this.longAdapter = gson.getAdapter(Long.class);
      // The parameterized token makes list elements decode as PasteItem rather than as generic
      // maps. The cast is needed because a token built this way yields a wildcard-typed adapter.
      this.pasteListAdapter = (TypeAdapter<List<PasteItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, PasteItem.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, PasteItemListResponse object) throws IOException {
      // A null response is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      booleanAdapter.write(jsonWriter, object.rt());
      jsonWriter.name("message");
      stringAdapter.write(jsonWriter, object.message());
      // The Java property lastId is written under the snake-case key last_id, the same key read
      // expects.
      jsonWriter.name("last_id");
      longAdapter.write(jsonWriter, object.lastId());
      jsonWriter.name("pasters");
      pasteListAdapter.write(jsonWriter, object.pasters());
      jsonWriter.endObject();
    }

    @Override
    public PasteItemListResponse read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returns a null response instead of failing in
      // beginObject.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean rt = this.rt;
      String message = this.message;
      long lastId = this.lastId;
      List<PasteItem> pasters = this.pasters;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so the field keeps its default. For example
        // "last_id":null leaves lastId at 0 instead of unboxing a null Long and throwing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rt": {
            rt = booleanAdapter.read(jsonReader);
            break;
          }
          case "message": {
            message = stringAdapter.read(jsonReader);
            break;
          }
          case "last_id": {
            lastId = longAdapter.read(jsonReader);
            break;
          }
          case "pasters": {
            pasters = pasteListAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped along with any nested object or array, so extra fields
            // don't break parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      // Consumes the closing brace, leaving the reader after this object for any enclosing
      // adapter.
      jsonReader.endObject();
      return new AutoValue_PasteItemListResponse(rt, message, lastId, pasters);
    }

  }

}

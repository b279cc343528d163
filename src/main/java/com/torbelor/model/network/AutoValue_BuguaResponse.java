/*
 * Concrete BuguaResponse that only forwards its three values to the parent class, plus a Gson
 * adapter that maps it to a JSON object with the keys rt, last_id and message. write emits the
 * three keys in a fixed order, and read accepts them in any order before building a new instance.
 */
package com.torbelor.model.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BuguaResponse extends $AutoValue_BuguaResponse {

  AutoValue_BuguaResponse(
      boolean rt,
      Long lastId,
      String message) {
    super(rt, lastId, message);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BuguaResponse> {

    private final TypeAdapter<Boolean> rtAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    /**
     * Defaults that read uses when a key is missing or null: rt false, lastId and message null.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;

    public GsonTypeAdapter(Gson gson) {
      this.rtAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, BuguaResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }

      jsonWriter.beginObject();
      jsonWriter.name("rt");
      // rt is boxed to Boolean here because its adapter is a TypeAdapter<Boolean>.
      rtAdapter.write(jsonWriter, object.isRt());
      jsonWriter.name("last_id");
      lastIdAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.endObject();
    }

    @Override
    public BuguaResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping JSON null here also keeps a null Boolean from being unboxed into rt;
        // {"rt":null,"message":"x"} gives rt false and message x.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rt": {
            rt = rtAdapter.read(jsonReader);
            break;
          }
          case "last_id": {
            lastId = lastIdAdapter.read(jsonReader);
            break;
          }
          case "message": {
            message = messageAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole value; a repeated known key keeps its last
          // value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_BuguaResponse(rt, lastId, message);
    }
  }
}

/*
 * Holds the immutable AddCommentResponse value and converts it to and from JSON with Gson. The
 * nested adapter writes the four properties under the keys rt, last_id, message and id. It reads
 * them back by key in any order, then builds the value through the package-private constructor. A
 * member missing from the input, or given as JSON null, keeps the adapter's default value.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AddCommentResponse extends $AutoValue_AddCommentResponse {

  AutoValue_AddCommentResponse(
        final boolean rt,
        final Long lastId,
        final String message,
        final long id) {
    super(rt, lastId, message, id);
  }

  /**
   * Gson adapter for AddCommentResponse. One delegate adapter per property is fetched from the
   * Gson instance once, at construction, and reused on every read and write.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AddCommentResponse> {
    private final TypeAdapter<Boolean> rtAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<Long> idAdapter;
    /**
     * Seed values for properties absent from the input. Nothing in this class reassigns them, so
     * reading {} yields rt false, lastId null, message null and id 0.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private long id = 0;

    public GsonTypeAdapter(Gson gson) {
      this.rtAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, AddCommentResponse object) throws IOException {
      // A null response is written as the JSON null literal rather than an empty object, and read
      // turns that literal back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      rtAdapter.write(jsonWriter, object.isRt());
      jsonWriter.name("last_id");
      lastIdAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.endObject();
    }

    @Override
    public AddCommentResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      long id = this.id;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null is consumed before the switch, so primitive targets such as rt and id are
        // never assigned an unboxed null. The property keeps its seed value, so {"id":null} leaves
        // id at 0.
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
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, even a nested object or array, so extra
          // fields in the payload don't stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AddCommentResponse(rt, lastId, message, id);
    }
  }
}

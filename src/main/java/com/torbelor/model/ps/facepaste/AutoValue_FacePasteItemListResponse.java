/*
 * Concrete item list response plus a Gson TypeAdapter that maps it to JSON keys rt, last_id,
 * message and faces. Writing emits those four keys in that order. Reading copies the default of
 * each field into locals and fills them from matching keys. It skips explicit nulls and unknown
 * keys, then builds the response when the object ends.
 */
package com.torbelor.model.ps.facepaste;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.ps.imagepaste.PasteItem;

import java.io.IOException;
import java.util.List;

final class AutoValue_FacePasteItemListResponse extends $AutoValue_FacePasteItemListResponse {

  AutoValue_FacePasteItemListResponse(
      boolean ok,
      Long lastId,
      String message,
      List<PasteItem> pasteItems) {
    super(ok, lastId, message, pasteItems);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacePasteItemListResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<List<PasteItem>> pasteItemsAdapter;
    /**
     * Starting values for each read; a key that is absent or null leaves its field at these.
     */
    private boolean ok = false;
    private Long lastId = null;
    private String message = null;
    private List<PasteItem> pasteItems = null;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      // The parameterized token makes the list elements decode as PasteItem.
      this.pasteItemsAdapter = (TypeAdapter<List<PasteItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, PasteItem.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, FacePasteItemListResponse object)
        throws IOException {
      // A null response becomes JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      booleanAdapter.write(jsonWriter, object.isOk());
      jsonWriter.name("last_id");
      lastIdAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("faces");
      pasteItemsAdapter.write(jsonWriter, object.getPasteItems());
      jsonWriter.endObject();
    }

    @Override
    public FacePasteItemListResponse read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of a response.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean ok = this.ok;
      Long lastId = this.lastId;
      String message = this.message;
      List<PasteItem> pasteItems = this.pasteItems;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped. {"last_id": null} leaves lastId null, and {"rt": null} leaves
        // ok false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rt": {
            ok = booleanAdapter.read(jsonReader);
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
          case "faces": {
            pasteItems = pasteItemsAdapter.read(jsonReader);
            break;
          }
          default: {
            // Keys other than the four known ones are skipped, so the object still parses.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing or null faces key leaves pasteItems null, and the constructor then throws
      // NullPointerException.
      return new AutoValue_FacePasteItemListResponse(ok, lastId, message, pasteItems);
    }
  }
}

/*
 * Concrete data response plus a Gson TypeAdapter that reads and writes it as one JSON object with
 * keys rt, last_id, message, face_type and time. The adapter gets one delegate adapter per field
 * from the Gson instance at construction. read walks the object key by key. It keeps defaults for
 * keys that are missing or explicitly null, skips unknown keys, and builds the response when the
 * object ends.
 */
package com.torbelor.model.ps.facepaste;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.ps.imagepaste.PasteSection;

import java.io.IOException;
import java.util.List;

final class AutoValue_FacePasteDataResponse extends $AutoValue_FacePasteDataResponse {

  AutoValue_FacePasteDataResponse(
      boolean ok,
      Long lastId,
      String message,
      List<PasteSection> sections,
      long time) {
    super(ok, lastId, message, sections, time);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacePasteDataResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<List<PasteSection>> sectionsAdapter;
    private final TypeAdapter<Long> timeAdapter;
    /**
     * Defaults for keys that are absent or null. read copies them into locals, so the adapter can
     * serve many reads.
     */
    private boolean ok = false;
    private Long lastId = null;
    private String message = null;
    private List<PasteSection> sections = null;
    private long time = 0L;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      // A parameterized token makes Gson read the list elements as PasteSection rather than as
      // generic maps.
      this.sectionsAdapter = (TypeAdapter<List<PasteSection>>) gson.getAdapter(TypeToken.getParameterized(List.class, PasteSection.class));
      this.timeAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, FacePasteDataResponse object) throws IOException {
      // A null response is written as JSON null, matching read's handling of null.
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
      jsonWriter.name("face_type");
      sectionsAdapter.write(jsonWriter, object.getSections());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.endObject();
    }

    @Override
    public FacePasteDataResponse read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null response, not an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean ok = this.ok;
      Long lastId = this.lastId;
      String message = this.message;
      List<PasteSection> sections = this.sections;
      long time = this.time;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed and skipped. {"rt": null} leaves ok false, and {"time":
        // null} leaves time at 0.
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
          case "face_type": {
            sections = sectionsAdapter.read(jsonReader);
            break;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If face_type was missing or null, sections is still null, and this constructor throws
      // NullPointerException.
      return new AutoValue_FacePasteDataResponse(ok, lastId, message, sections, time);
    }
  }
}

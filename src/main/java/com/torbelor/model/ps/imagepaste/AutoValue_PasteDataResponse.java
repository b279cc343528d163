/*
 * Concrete PasteDataResponse value and its Gson TypeAdapter for JSON objects with the keys rt,
 * last_id, message, paster_types and time. read collects each known key into a local, leaves
 * defaults for absent or null keys, skips unknown ones, and then calls the constructor. That
 * constructor throws NullPointerException if paster_types never supplied a list. write emits all
 * five keys in a fixed order and passes the section list to a List<PasteSection> adapter built
 * from Gson.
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

final class AutoValue_PasteDataResponse extends $AutoValue_PasteDataResponse {
  AutoValue_PasteDataResponse(
      boolean rt,
      Long lastId,
      String message,
      List<PasteSection> pasteTypes,
      long time) {
    super(rt, lastId, message, pasteTypes, time);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PasteDataResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    /**
     * Built from a parameterised TypeToken, so each element is handled by Gson's adapter for
     * PasteSection.
     */
    private final TypeAdapter<List<PasteSection>> pasteSectionListAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    /**
     * Defaults to null, so a response lacking paster_types cannot be built.
     */
    private List<PasteSection> pasteTypes = null;
    private long time = 0L;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The cast is unchecked because Gson returns a TypeAdapter<?> for a run-time parameterised
      // type.
      this.pasteSectionListAdapter = (TypeAdapter<List<PasteSection>>) gson.getAdapter(TypeToken.getParameterized(List.class, PasteSection.class));
      this.timeAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PasteDataResponse object) throws IOException {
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
      // The list goes out under paster_types, matching the read side, even though the getter is
      // getSections.
      jsonWriter.name("paster_types");
      this.pasteSectionListAdapter.write(jsonWriter, object.getSections());
      jsonWriter.name("time");
      this.timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.endObject();
    }

    @Override
    public PasteDataResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<PasteSection> pasteTypes = this.pasteTypes;
      long time = this.time;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored. This keeps unboxing into rt and time from failing
        // and leaves the other locals at their defaults.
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
          case "paster_types":
          {
            // Replaces the list wholesale. An empty JSON array gives an empty list, which passes
            // the constructor's null check.
            pasteTypes = this.pasteSectionListAdapter.read(jsonReader);
            break;
          }
          case "time":
          {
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
      // If paster_types was absent or null, pasteTypes is still null here. The superclass
      // constructor then throws NullPointerException with the message Null sections, and it
      // propagates out of read.
      return new AutoValue_PasteDataResponse(
          rt,
          lastId,
          message,
          pasteTypes,
          time);
    }
  }
}

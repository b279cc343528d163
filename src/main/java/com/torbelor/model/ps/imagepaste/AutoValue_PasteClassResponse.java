/*
 * Concrete PasteClassResponse value and its Gson TypeAdapter. The adapter maps the keys rt,
 * message, last_id and paster_types to the success flag, the message, the last id and a list of
 * PasteClass. read walks the object key by key into locals seeded from defaults, skips nulls and
 * unknown keys, and passes the results to the constructor. write emits all four keys in a fixed
 * order and hands the list to a List<PasteClass> adapter obtained from Gson.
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

final class AutoValue_PasteClassResponse extends $AutoValue_PasteClassResponse {
  AutoValue_PasteClassResponse(
      boolean rt,
      String message,
      long lastId,
      List<PasteClass> pasteClasses) {
    super(rt, message, lastId, pasteClasses);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PasteClassResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<List<PasteClass>> pasteClassListAdapter;
    private boolean rt = false;
    private String message = null;
    private long lastId = 0L;
    private List<PasteClass> pasteClasses = null;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.stringAdapter = gson.getAdapter(String.class);
      this.longAdapter = gson.getAdapter(Long.class);
      // TypeToken.getParameterized builds the List<PasteClass> type at run time. The unchecked
      // cast is needed because Gson returns a TypeAdapter<?> for such a token. Elements then go
      // through the adapter Gson provides for PasteClass.
      this.pasteClassListAdapter = (TypeAdapter<List<PasteClass>>) gson.getAdapter(TypeToken.getParameterized(List.class, PasteClass.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, PasteClassResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      // isSuccess is serialised under rt, so the JSON key and the accessor name differ.
      this.booleanAdapter.write(jsonWriter, object.isSuccess());
      jsonWriter.name("message");
      this.stringAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("last_id");
      this.longAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("paster_types");
      this.pasteClassListAdapter.write(jsonWriter, object.getPasteClasses());
      jsonWriter.endObject();
    }

    @Override
    public PasteClassResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the adapter's defaults of false, null, 0 and null. A key missing from
      // the JSON leaves its value at that default.
      boolean rt = this.rt;
      String message = this.message;
      long lastId = this.lastId;
      List<PasteClass> pasteClasses = this.pasteClasses;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before dispatch. Without this, reading null into the primitive
        // rt or lastId would throw on unboxing.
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
          case "message":
          {
            message = this.stringAdapter.read(jsonReader);
            break;
          }
          case "last_id":
          {
            lastId = this.longAdapter.read(jsonReader);
            break;
          }
          case "paster_types":
          {
            // A missing or null paster_types leaves pasteClasses null, and it is passed to the
            // constructor as is.
            pasteClasses = this.pasteClassListAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognised keys are skipped so that parsing continues with the next key.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PasteClassResponse(
          rt,
          message,
          lastId,
          pasteClasses);
    }
  }
}

/*
 * Concrete PasteClass value with an id and a name, plus a Gson TypeAdapter that writes and reads
 * it as a JSON object with the keys id and name. The adapter fetches its element adapters from the
 * Gson instance once, in its constructor. It builds a new value for each object it reads.
 */
package com.torbelor.model.ps.imagepaste;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PasteClass extends $AutoValue_PasteClass {
  AutoValue_PasteClass(
      long id,
      String name) {
    super(id, name);
  }

  /**
   * Streams PasteClass objects key by key. A field that is absent or null in the JSON keeps its
   * default: 0 for id and null for name.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PasteClass> {
    private final TypeAdapter<Long> idAdapter;
    private final TypeAdapter<String> nameAdapter;
    /**
     * These defaults seed each read, and nothing in this class changes them.
     */
    private long id = 0L;
    private String name = null;

    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Long.class);
      this.nameAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PasteClass object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      this.idAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("name");
      this.nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.endObject();
    }

    @Override
    public PasteClass read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null becomes a null PasteClass instead of an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = this.id;
      String name = this.name;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member value is consumed and ignored, so the field keeps its earlier value. This
        // also keeps the unboxing of the id read from failing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id":
          {
            id = this.idAdapter.read(jsonReader);
            break;
          }
          case "name":
          {
            name = this.nameAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped so extra fields do not break parsing. For a repeated key,
            // the last value wins.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PasteClass(
          id,
          name);
    }
  }
}

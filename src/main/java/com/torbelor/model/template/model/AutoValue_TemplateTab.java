/*
 * Holds the immutable TemplateTab value, a name and a numeric id, and converts it to and from JSON
 * with Gson. The nested adapter writes the keys name and id and reads them back in any order. A
 * missing or null member falls back to a null name or an id of 0, and the result is built through
 * the package-private constructor.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TemplateTab extends $AutoValue_TemplateTab {

  AutoValue_TemplateTab(
        final String name,
        final long id) {
    super(name, id);
  }

  /**
   * Gson adapter for TemplateTab. Its two delegate adapters are fetched once per Gson instance and
   * reused for every call.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TemplateTab> {
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<Long> idAdapter;
    /**
     * Seed values for absent members. Nothing in this class reassigns them, so {"name":"x"} reads
     * as name "x" with id 0.
     */
    private String name = null;
    private long id = 0;

    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, TemplateTab object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.endObject();
    }

    @Override
    public TemplateTab read(JsonReader jsonReader) throws IOException {
      // The JSON null literal yields a null tab, mirroring write, which emits null for a null tab.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = this.name;
      long id = this.id;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null is consumed before the switch so the primitive id is never assigned an unboxed
        // null; {"id":null} leaves id at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // endObject has consumed the closing brace before construction, so a caller reading an array
      // of tabs can go straight on to the next element.
      return new AutoValue_TemplateTab(name, id);
    }
  }
}

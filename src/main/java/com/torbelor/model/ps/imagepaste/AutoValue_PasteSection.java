/*
 * Converts PasteSection values to and from JSON objects with the keys id, name, url, selected_url
 * and pasters. The nested GsonTypeAdapter takes its delegate adapters from the Gson instance once,
 * in its constructor. write always emits the five keys in a fixed order under the pasters name.
 * read accepts the keys in any order and also accepts the list under the alternative key faces.
 * Missing or null keys keep defaults of 0 for id and null for the rest.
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

final class AutoValue_PasteSection extends $AutoValue_PasteSection {
  AutoValue_PasteSection(
      long id,
      String name,
      String url,
      String selectedUrl,
      List<PasteItem> pasters) {
    super(id, name, url, selectedUrl, pasters);
  }

  /**
   * read never assigns the default fields, only copies them, so a single adapter instance can be
   * reused across calls.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PasteSection> {
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<String> selectedUrlAdapter;
    private final TypeAdapter<List<PasteItem>> pastersAdapter;
    private long id = 0;
    private String name = null;
    private String url = null;
    private String selectedUrl = null;
    private List<PasteItem> pasters = null;

    public GsonTypeAdapter(Gson gson) {
      this.longAdapter = gson.getAdapter(Long.class);
      // All three string adapters come from the same getAdapter(String.class) call, so name, url
      // and selected_url encode identically.
      this.nameAdapter = gson.getAdapter(String.class);
      this.urlAdapter = gson.getAdapter(String.class);
      this.selectedUrlAdapter = gson.getAdapter(String.class);
      // Decodes the list as List<PasteItem> rather than as untyped maps; the cast turns the
      // wildcard adapter into the expected type.
      this.pastersAdapter = (TypeAdapter<List<PasteItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, PasteItem.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, PasteSection object) throws IOException {
      // A null section is written as JSON null, the same token read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      longAdapter.write(jsonWriter, object.id());
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.name());
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.url());
      // The property selectedUrl is stored under the JSON key selected_url.
      jsonWriter.name("selected_url");
      selectedUrlAdapter.write(jsonWriter, object.selectedUrl());
      jsonWriter.name("pasters");
      pastersAdapter.write(jsonWriter, object.pasters());
      jsonWriter.endObject();
    }

    @Override
    public PasteSection read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and yields a null section.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = this.id;
      String name = this.name;
      String url = this.url;
      String selectedUrl = this.selectedUrl;
      List<PasteItem> pasters = this.pasters;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skips null values so primitive id is never unboxed from null. For example "id":null
        // leaves id at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = longAdapter.read(jsonReader);
            break;
          }
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "url": {
            url = urlAdapter.read(jsonReader);
            break;
          }
          case "selected_url": {
            selectedUrl = selectedUrlAdapter.read(jsonReader);
            break;
          }
          // Both key names fill the same list. If both appear, the one later in the object wins,
          // since each read overwrites pasters.
          case "faces": case "pasters": {
            pasters = pastersAdapter.read(jsonReader);
            break;
          }
          default: {
            // Fields the section doesn't know are skipped whole, including nested structures.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PasteSection(id, name, url, selectedUrl, pasters);
    }

  }

}

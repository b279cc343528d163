/*
 * Converts Template values to and from a JSON object with the keys id, url and items, where items
 * is an array of TemplateItem objects. The nested GsonTypeAdapter gets a List<TemplateItem>
 * adapter from the Gson instance. That adapter uses whichever adapter Gson holds for TemplateItem,
 * so nested items pass through the same Gson setup. Reading starts from the defaults and fills in
 * whichever keys are present.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Template extends $$AutoValue_Template {

  $AutoValue_Template(
      long id,
      String url,
      List<TemplateItem> items) {
    super(id, url, items);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Template> {
    private final TypeAdapter<Long> idAdapter;
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<List<TemplateItem>> itemsAdapter;
    private long defaultId = 0;
    private String defaultUrl = null;
    private List<TemplateItem> defaultItems = null;

    /**
     * TypeToken.getParameterized builds the List<TemplateItem> type at run time. getAdapter
     * returns a TypeAdapter of a wildcard type for it, so the cast to the list adapter is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Long.class);
      this.urlAdapter = gson.getAdapter(String.class);
      this.itemsAdapter = (TypeAdapter<List<TemplateItem>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, TemplateItem.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, Template object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("url");
      // The "url" key is written from getName(), and on read its value becomes the url constructor
      // argument.
      urlAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("items");
      itemsAdapter.write(jsonWriter, object.getItems());
      jsonWriter.endObject();
    }

    @Override
    public Template read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = defaultId;
      String url = defaultUrl;
      List<TemplateItem> items = defaultItems;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          // A null value is ignored, so "items": null leaves items null, not an empty list.
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = idAdapter.read(jsonReader);
            continue;
          }
          case "url": {
            url = urlAdapter.read(jsonReader);
            continue;
          }
          case "items": {
            items = itemsAdapter.read(jsonReader);
            continue;
          }
          default:
            // Unknown keys are skipped with their whole value.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // For example, {"id":7} gives id 7, a null url and null items.
      return new AutoValue_Template(id, url, items);
    }
  }
}

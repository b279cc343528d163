/*
 * Converts TemplateItem values to and from a JSON object with the keys type, positions and style.
 * Positions is written and read as an array through a Gson list adapter for ItemPosition, and
 * style through Gson's adapter for ItemStyle. Nested values therefore go through whichever
 * adapters this Gson instance holds for those types. The delegates are looked up once at
 * construction and reused by every call.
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

abstract class $AutoValue_TemplateItem extends $$AutoValue_TemplateItem {

  $AutoValue_TemplateItem(
      int type,
      List<ItemPosition> positions,
      ItemStyle style) {
    super(type, positions, style);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TemplateItem> {
    private final TypeAdapter<Integer> typeAdapter;
    private final TypeAdapter<List<ItemPosition>> positionsAdapter;
    private final TypeAdapter<ItemStyle> styleAdapter;
    /**
     * These defaults apply to missing or null keys: type 0, and null for positions and style.
     */
    private int defaultType = 0;
    private List<ItemPosition> defaultPositions = null;
    private ItemStyle defaultStyle = null;

    /**
     * The parameterized List<ItemPosition> lookup returns a TypeAdapter of a wildcard type, so the
     * cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.typeAdapter = gson.getAdapter(Integer.class);
      this.positionsAdapter = (TypeAdapter<List<ItemPosition>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, ItemPosition.class));
      this.styleAdapter = gson.getAdapter(ItemStyle.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, TemplateItem object) throws IOException {
      // A null item is written as JSON null, which read() returns as null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("positions");
      positionsAdapter.write(jsonWriter, object.getPositions());
      jsonWriter.name("style");
      styleAdapter.write(jsonWriter, object.getStyle());
      jsonWriter.endObject();
    }

    @Override
    public TemplateItem read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int type = defaultType;
      List<ItemPosition> positions = defaultPositions;
      ItemStyle style = defaultStyle;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is ignored, so "positions": null gives null positions, not an empty
        // list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            continue;
          }
          case "positions": {
            positions = positionsAdapter.read(jsonReader);
            continue;
          }
          case "style": {
            style = styleAdapter.read(jsonReader);
            continue;
          }
          default:
            // Unknown keys are skipped along with their whole value.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // For example, {"type":2,"positions":[]} gives type 2, an empty positions list and a null
      // style.
      return new AutoValue_TemplateItem(
          type,
          positions,
          style);
    }
  }
}

/*
 * Concrete PasteItem value with a thumb, url, id, name, word, color and border color, plus a Gson
 * TypeAdapter. The adapter maps these to JSON keys of the same names, except border_color for the
 * border color. write emits all seven keys in a fixed order. read fills locals from defaults,
 * overwrites them from each known non-null key, skips the rest, and constructs one new PasteItem.
 */
package com.torbelor.model.ps.imagepaste;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PasteItem extends $AutoValue_PasteItem {
  AutoValue_PasteItem(
      String thumb,
      String url,
      long id,
      String name,
      String word,
      String color,
      String borderColor) {
    super(thumb, url, id, name, word, color, borderColor);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PasteItem> {
    /**
     * Six of the seven adapters are String adapters fetched one by one; only id uses the Long
     * adapter.
     */
    private final TypeAdapter<String> thumbAdapter;
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<Long> idAdapter;
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> wordAdapter;
    private final TypeAdapter<String> colorAdapter;
    private final TypeAdapter<String> borderColorAdapter;
    /**
     * Defaults apply when a key is missing or null in the JSON: every string field is null and id
     * is 0.
     */
    private String thumb = null;
    private String url = null;
    private long id = 0L;
    private String name = null;
    private String word = null;
    private String color = null;
    private String borderColor = null;

    public GsonTypeAdapter(Gson gson) {
      this.thumbAdapter = gson.getAdapter(String.class);
      this.urlAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(Long.class);
      this.nameAdapter = gson.getAdapter(String.class);
      this.wordAdapter = gson.getAdapter(String.class);
      this.colorAdapter = gson.getAdapter(String.class);
      this.borderColorAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PasteItem object) throws IOException {
      // A null PasteItem is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("thumb");
      this.thumbAdapter.write(jsonWriter, object.getThumb());
      jsonWriter.name("url");
      this.urlAdapter.write(jsonWriter, object.getUrl());
      jsonWriter.name("id");
      this.idAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("name");
      this.nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("word");
      this.wordAdapter.write(jsonWriter, object.getWord());
      jsonWriter.name("color");
      this.colorAdapter.write(jsonWriter, object.getColor());
      // This is the only key that differs from its field name: border_color for borderColor. read
      // matches the same key.
      jsonWriter.name("border_color");
      this.borderColorAdapter.write(jsonWriter, object.getBorderColor());
      jsonWriter.endObject();
    }

    @Override
    public PasteItem read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String thumb = this.thumb;
      String url = this.url;
      long id = this.id;
      String name = this.name;
      String word = this.word;
      String color = this.color;
      String borderColor = this.borderColor;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed so the reader moves past it, and the field keeps its default.
        // For example, {"color": null} leaves color null and does not affect other keys.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "thumb":
          {
            thumb = this.thumbAdapter.read(jsonReader);
            break;
          }
          case "url":
          {
            url = this.urlAdapter.read(jsonReader);
            break;
          }
          case "id":
          {
            // Unboxed into the primitive id. This is only reached for non-null values, because of
            // the null check above.
            id = this.idAdapter.read(jsonReader);
            break;
          }
          case "name":
          {
            name = this.nameAdapter.read(jsonReader);
            break;
          }
          case "word":
          {
            word = this.wordAdapter.read(jsonReader);
            break;
          }
          case "color":
          {
            color = this.colorAdapter.read(jsonReader);
            break;
          }
          case "border_color":
          {
            borderColor = this.borderColorAdapter.read(jsonReader);
            break;
          }
          default: {
            // Anything else is skipped, including a key in another case such as borderColor, since
            // the switch matches names exactly.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor order, thumb first and borderColor last. Swapping two
      // String arguments would still compile but would mix up the fields.
      return new AutoValue_PasteItem(
          thumb,
          url,
          id,
          name,
          word,
          color,
          borderColor);
    }
  }
}

/*
 * Converts ItemStyle values to and from a JSON object with the keys text_color, border_color, text
 * and layer. The abstract class forwards its four constructor arguments to its superclass. The
 * nested GsonTypeAdapter handles writing and reading through delegates it fetches once from the
 * Gson instance. Every property here is a reference type, layer included as Integer, so a missing
 * key and a null value both leave that property null.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ItemStyle extends $$AutoValue_ItemStyle {

  $AutoValue_ItemStyle(
      String textColor,
      String borderColor,
      String text,
      Integer layer) {
    super(textColor, borderColor, text, layer);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ItemStyle> {
    private final TypeAdapter<String> textColorAdapter;
    private final TypeAdapter<String> borderColorAdapter;
    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<Integer> layerAdapter;
    /**
     * All defaults are null. Because layer is an Integer, a missing layer stays null instead of
     * becoming 0, so a missing layer stays distinguishable from layer 0.
     */
    private String defaultTextColor = null;
    private String defaultBorderColor = null;
    private String defaultText = null;
    private Integer defaultLayer = null;

    public GsonTypeAdapter(Gson gson) {
      this.textColorAdapter = gson.getAdapter(String.class);
      this.borderColorAdapter = gson.getAdapter(String.class);
      this.textAdapter = gson.getAdapter(String.class);
      this.layerAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ItemStyle object) throws IOException {
      // A null style is written as JSON null, which read() maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("text_color");
      textColorAdapter.write(jsonWriter, object.getTextColor());
      jsonWriter.name("border_color");
      borderColorAdapter.write(jsonWriter, object.getBorderColor());
      jsonWriter.name("text");
      textAdapter.write(jsonWriter, object.getText());
      jsonWriter.name("layer");
      // When getLayer() or a string getter returns null, the delegate writes a JSON null. Whether
      // the key itself then appears depends on the writer's null-serialization setting.
      layerAdapter.write(jsonWriter, object.getLayer());
      jsonWriter.endObject();
    }

    @Override
    public ItemStyle read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String textColor = defaultTextColor;
      String borderColor = defaultBorderColor;
      String text = defaultText;
      Integer layer = defaultLayer;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null has the same effect as an absent key: the property stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "text_color": {
            textColor = textColorAdapter.read(jsonReader);
            continue;
          }
          case "border_color": {
            borderColor = borderColorAdapter.read(jsonReader);
            continue;
          }
          case "text": {
            text = textAdapter.read(jsonReader);
            continue;
          }
          case "layer": {
            layer = layerAdapter.read(jsonReader);
            continue;
          }
          default:
            // Unknown keys are skipped together with their whole value.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // For example, {"text":"Hi","layer":3} gives text "Hi" and layer 3, and leaves both colours
      // null.
      return new AutoValue_ItemStyle(
          textColor,
          borderColor,
          text,
          layer);
    }
  }
}

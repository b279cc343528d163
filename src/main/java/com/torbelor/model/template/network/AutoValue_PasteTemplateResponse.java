/*
 * Serializes a paste-template response to and from JSON. It carries the common success flag, last
 * id and message, a list of PasteItem entries, and three text-styling strings. The nested adapter
 * fetches its delegates from Gson once and uses them in both directions. Three properties travel
 * under shorter JSON keys: textColor as color, defaultText as word and textBorderColor as
 * border_color. read accepts keys in any order, keeps defaults for anything missing or null, and
 * calls the seven-argument constructor once at the end.
 */
package com.torbelor.model.template.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.ps.imagepaste.PasteItem;

import java.io.IOException;
import java.util.List;

final class AutoValue_PasteTemplateResponse extends $AutoValue_PasteTemplateResponse {
  /**
   * Argument order here must match the order read passes its locals, because four of the values
   * share the String type and a swap would not be caught by the compiler.
   */
  AutoValue_PasteTemplateResponse(
      boolean success,
      Long lastId,
      String message,
      List<PasteItem> pasters,
      String textColor,
      String defaultText,
      String textBorderColor) {
    super(success, lastId, message, pasters, textColor, defaultText, textBorderColor);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PasteTemplateResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<PasteItem>> pastersAdapter;
    /**
     * The three styling properties each get their own field, all obtained for String.class, one
     * per JSON key.
     */
    private final TypeAdapter<String> colorAdapter;
    private final TypeAdapter<String> wordAdapter;
    private final TypeAdapter<String> borderColorAdapter;
    /**
     * Fallback values for absent or null keys: false for success, null for every other property.
     * read copies them into locals, so the adapter itself is never modified during parsing.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<PasteItem> pasters = null;
    private String color = null;
    private String word = null;
    private String borderColor = null;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The PasteItem element type is carried by the parameterized token so the list holds
      // PasteItem objects; the cast narrows the wildcard result of getAdapter.
      this.pastersAdapter = (TypeAdapter<List<PasteItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, PasteItem.class));
      this.colorAdapter = gson.getAdapter(String.class);
      this.wordAdapter = gson.getAdapter(String.class);
      this.borderColorAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter writer, PasteTemplateResponse object) throws IOException {
      // A null response is written as JSON null, matching read's null handling.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // Properties are written in a fixed order, with the three styling strings last under their
      // short JSON names.
      writer.beginObject();
      writer.name("rt");
      booleanAdapter.write(writer, object.isSuccess());
      writer.name("last_id");
      longAdapter.write(writer, object.getLastId());
      writer.name("message");
      stringAdapter.write(writer, object.getMessage());
      writer.name("pasters");
      pastersAdapter.write(writer, object.getPasters());
      writer.name("color");
      // getTextColor is stored under the color key, which read maps back into textColor.
      colorAdapter.write(writer, object.getTextColor());
      writer.name("word");
      wordAdapter.write(writer, object.getDefaultText());
      writer.name("border_color");
      borderColorAdapter.write(writer, object.getTextBorderColor());
      writer.endObject();
    }

    @Override
    public PasteTemplateResponse read(JsonReader reader) throws IOException {
      // A leading null token short-circuits to a null result without entering the object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<PasteItem> pasters = this.pasters;
      String color = this.color;
      String word = this.word;
      String borderColor = this.borderColor;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit JSON null is consumed and ignored so the default survives; it also keeps a
        // null Boolean from being unboxed into rt.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "rt": {
            rt = booleanAdapter.read(reader);
            continue;
          }
          case "last_id": {
            lastId = longAdapter.read(reader);
            continue;
          }
          case "message": {
            message = stringAdapter.read(reader);
            continue;
          }
          case "pasters": {
            pasters = pastersAdapter.read(reader);
            continue;
          }
          // The color, word and border_color keys fill locals named after the JSON keys, which
          // then land in textColor, defaultText and textBorderColor through constructor order.
          case "color": {
            color = colorAdapter.read(reader);
            continue;
          }
          case "word": {
            word = wordAdapter.read(reader);
            continue;
          }
          case "border_color": {
            borderColor = borderColorAdapter.read(reader);
            continue;
          }
          // Unknown keys have their full value skipped so the reader stays on the next name.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Example: {"rt":true,"word":"Hi","border_color":null} gives success true, defaultText "Hi",
      // and null for textBorderColor and every other property.
      return new AutoValue_PasteTemplateResponse(rt, lastId, message, pasters, color, word, borderColor);
    }
  }
}

/*
 * Turns a single-template response into JSON and back. The value object holds a success flag, a
 * last id, a message, a thumbnail string and one Template object. The nested adapter gets one
 * delegate per property from Gson at construction. write outputs the keys rt, last_id, message,
 * thumb and template. read gathers them in any order before calling the five-argument constructor.
 */
package com.torbelor.model.template.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.template.model.Template;

import java.io.IOException;

final class AutoValue_TemplateCenterTemplateResponse extends $AutoValue_TemplateCenterTemplateResponse {
  /**
   * Forwards all five values unchanged to the superclass constructor; the two String parameters,
   * message and thumb, rely on read passing them in this order.
   */
  AutoValue_TemplateCenterTemplateResponse(
      boolean success,
      Long lastId,
      String message,
      String thumb,
      Template template) {
    super(success, lastId, message, thumb, template);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TemplateCenterTemplateResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    /**
     * thumb has a separate field from message even though both are fetched for String.class.
     */
    private final TypeAdapter<String> thumbAdapter;
    private final TypeAdapter<Template> templateAdapter;
    /**
     * Defaults used when a key is missing or null: false for success, null for the others,
     * including the template. They are copied into locals per read so the adapter stays unchanged.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private String thumb = null;
    private Template template = null;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      this.thumbAdapter = gson.getAdapter(String.class);
      // Template is a single object rather than a list, so a plain class lookup suffices and no
      // parameterized token or cast is needed here.
      this.templateAdapter = gson.getAdapter(Template.class);
    }

    @Override
    public void write(JsonWriter writer, TemplateCenterTemplateResponse object) throws IOException {
      // A null response writes JSON null instead of an object.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // Keys go out in a fixed order. The nested template object is written by its own delegate,
      // so its shape is whatever that adapter produces.
      writer.beginObject();
      writer.name("rt");
      booleanAdapter.write(writer, object.isSuccess());
      writer.name("last_id");
      longAdapter.write(writer, object.getLastId());
      writer.name("message");
      stringAdapter.write(writer, object.getMessage());
      writer.name("thumb");
      thumbAdapter.write(writer, object.getThumb());
      writer.name("template");
      templateAdapter.write(writer, object.getTemplate());
      writer.endObject();
    }

    @Override
    public TemplateCenterTemplateResponse read(JsonReader reader) throws IOException {
      // A null token at the start returns null; a non-object token fails in beginObject.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      String thumb = this.thumb;
      Template template = this.template;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Explicit nulls are consumed and skipped, leaving the defaults and avoiding a null
        // Boolean being unboxed into rt.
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
          case "thumb": {
            thumb = thumbAdapter.read(reader);
            continue;
          }
          case "template": {
            // The whole nested template object is consumed by its delegate before the loop moves
            // to the next key.
            template = templateAdapter.read(reader);
            continue;
          }
          // Keys outside these five have their values skipped entirely, nested content included.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Example: {"thumb":"t.png","rt":true} gives success true, thumb "t.png", and null for
      // lastId, message and template.
      return new AutoValue_TemplateCenterTemplateResponse(rt, lastId, message, thumb, template);
    }
  }
}

/*
 * Converts a discover-templates response between JSON and a value object holding a success flag, a
 * last id, a message and a list of DiscoverTemplate items. The nested adapter asks a Gson instance
 * for one delegate adapter per property type when it is built. write streams the getters out under
 * the JSON keys rt, last_id, message and templates. read collects those keys in any order into
 * locals and then calls the package-private constructor once.
 */
package com.torbelor.model.template.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.template.model.DiscoverTemplate;

import java.io.IOException;
import java.util.List;

final class AutoValue_DiscoverTemplateResponse extends $AutoValue_DiscoverTemplateResponse {
  /**
   * Passes the four values to the superclass constructor in declaration order; read in this file
   * builds every instance through it.
   */
  AutoValue_DiscoverTemplateResponse(
      boolean success,
      Long lastId,
      String message,
      List<DiscoverTemplate> templates) {
    super(success, lastId, message, templates);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DiscoverTemplateResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<DiscoverTemplate>> templatesAdapter;
    /**
     * Defaults for keys missing from the JSON are false for success and null for the rest. read
     * copies them into locals, so each call starts from these values and parsing never changes the
     * adapter's state.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<DiscoverTemplate> templates = null;

    /**
     * Every delegate is resolved once here, so write and read do no lookups; the Gson instance
     * must be able to supply an adapter for DiscoverTemplate.
     */
    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The parameterized token makes list elements parse as DiscoverTemplate rather than generic
      // maps; the cast is needed because the token carries no static element type.
      this.templatesAdapter = (TypeAdapter<List<DiscoverTemplate>>) gson.getAdapter(TypeToken.getParameterized(List.class, DiscoverTemplate.class));
    }

    @Override
    public void write(JsonWriter writer, DiscoverTemplateResponse object) throws IOException {
      // A null response becomes a JSON null rather than an empty object, which read turns back
      // into null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // Keys are written in this fixed order. Null values still go through their delegates, and
      // whether their names appear depends on the writer's null-serialization setting.
      writer.beginObject();
      writer.name("rt");
      booleanAdapter.write(writer, object.isSuccess());
      writer.name("last_id");
      longAdapter.write(writer, object.getLastId());
      writer.name("message");
      stringAdapter.write(writer, object.getMessage());
      writer.name("templates");
      templatesAdapter.write(writer, object.getTemplates());
      writer.endObject();
    }

    @Override
    public DiscoverTemplateResponse read(JsonReader reader) throws IOException {
      // A top-level JSON null maps back to a null response; any other non-object token makes
      // beginObject throw.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<DiscoverTemplate> templates = this.templates;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null under any key is consumed and skipped, so that property keeps its default;
        // for rt this also stops a null Boolean being unboxed into the primitive.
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
          case "templates": {
            templates = templatesAdapter.read(reader);
            continue;
          }
          // An unknown key has its whole value skipped, nested structures included, so the reader
          // lands on the next name; key matching is case-sensitive.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Example: {"rt":true,"last_id":42,"extra":[1]} gives success true, lastId 42, message null
      // and templates null; a repeated key keeps its later value.
      return new AutoValue_DiscoverTemplateResponse(rt, lastId, message, templates);
    }
  }
}

/*
 * Handles JSON conversion for a template response holding a success flag, a last id, a message and
 * a list of TemplateWithThumb entries from this package. The nested adapter resolves its delegates
 * through Gson at construction and reuses them for every call. write puts the values under rt,
 * last_id, message and templates. read collects those keys into locals, in any order, and builds
 * the value object once.
 */
package com.torbelor.model.template.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_TemplateResponse extends $AutoValue_TemplateResponse {
  /**
   * Passes the four values to the superclass constructor unchanged; read is its caller in this
   * file.
   */
  AutoValue_TemplateResponse(
      boolean success,
      Long lastId,
      String message,
      List<TemplateWithThumb> templates) {
    super(success, lastId, message, templates);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TemplateResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<TemplateWithThumb>> templatesAdapter;
    /**
     * These are the values a property keeps when its key is missing or null: false for success,
     * null for the others. read copies them into locals, so the adapter holds no per-call state.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<TemplateWithThumb> templates = null;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The parameterized token tells Gson the list elements are TemplateWithThumb; the cast is
      // needed because getAdapter returns a wildcard-typed adapter for it.
      this.templatesAdapter = (TypeAdapter<List<TemplateWithThumb>>) gson.getAdapter(TypeToken.getParameterized(List.class, TemplateWithThumb.class));
    }

    @Override
    public void write(JsonWriter writer, TemplateResponse object) throws IOException {
      // A null value is written as JSON null, which read maps back to null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // Keys are written in one fixed order; nulls are passed through to the delegates, and the
      // writer's settings decide whether they appear.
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
    public TemplateResponse read(JsonReader reader) throws IOException {
      // A top-level null returns null rather than an instance filled with defaults.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<TemplateWithThumb> templates = this.templates;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // JSON nulls are skipped so defaults hold, and rt never receives an unboxed null Boolean.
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
          // Unrecognised keys are skipped with their full value so the loop stays on key
          // boundaries.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Example: {"rt":true,"message":"ok"} gives success true, message "ok", and null lastId and
      // templates.
      return new AutoValue_TemplateResponse(rt, lastId, message, templates);
    }
  }
}

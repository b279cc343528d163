/*
 * Reads and writes the template-list response as JSON. The value object bundles a success flag, a
 * last id, a message and a list of TemplateCenterItem entries. Delegate adapters come from Gson
 * once, when the nested adapter is constructed. write emits rt, last_id, message and templates in
 * that order. read accepts the same keys in any order and constructs the object after the closing
 * brace.
 */
package com.torbelor.model.template.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.template.model.TemplateCenterItem;

import java.io.IOException;
import java.util.List;

final class AutoValue_TemplateListResponse extends $AutoValue_TemplateListResponse {
  /**
   * Passes the four values through to the superclass constructor in declaration order; read calls
   * it with its locals in the same order.
   */
  AutoValue_TemplateListResponse(
      boolean success,
      Long lastId,
      String message,
      List<TemplateCenterItem> templates) {
    super(success, lastId, message, templates);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TemplateListResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<TemplateCenterItem>> templateItemsAdapter;
    /**
     * Baseline values for keys that are absent or null: false for success, null for the rest. Each
     * read copies them, so parsing leaves these fields untouched.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<TemplateCenterItem> templates = null;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The token names TemplateCenterItem as the element type so entries are read as that class;
      // the unchecked cast narrows getAdapter's wildcard result.
      this.templateItemsAdapter = (TypeAdapter<List<TemplateCenterItem>>) gson.getAdapter(TypeToken.getParameterized(List.class, TemplateCenterItem.class));
    }

    @Override
    public void write(JsonWriter writer, TemplateListResponse object) throws IOException {
      // A null response produces a JSON null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // The four keys are always written in the same order, with the item list written last.
      writer.beginObject();
      writer.name("rt");
      booleanAdapter.write(writer, object.isSuccess());
      writer.name("last_id");
      longAdapter.write(writer, object.getLastId());
      writer.name("message");
      stringAdapter.write(writer, object.getMessage());
      writer.name("templates");
      templateItemsAdapter.write(writer, object.getTemplates());
      writer.endObject();
    }

    @Override
    public TemplateListResponse read(JsonReader reader) throws IOException {
      // A null token returns null without touching the object structure; other non-object tokens
      // make beginObject throw.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<TemplateCenterItem> templates = this.templates;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit null under any key is consumed and skipped so the default stays; this also
        // prevents a null Boolean from being unboxed into rt.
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
            // The entire JSON array is consumed by the list delegate, so the loop resumes at the
            // following key.
            templates = templateItemsAdapter.read(reader);
            continue;
          }
          // Unknown keys are skipped along with their complete value.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Example: {"templates":[],"last_id":7} gives success false, lastId 7, message null and an
      // empty templates list.
      return new AutoValue_TemplateListResponse(rt, lastId, message, templates);
    }
  }
}

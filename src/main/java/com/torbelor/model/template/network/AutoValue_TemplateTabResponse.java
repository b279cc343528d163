/*
 * Converts a template-tab response between JSON and a value object that holds a success flag, a
 * last id, a message and a list of TemplateTab entries. Delegate adapters are fetched from Gson
 * when the nested adapter is built. write emits rt, last_id, message and tabs in that order. read
 * accepts them in any order, skips nulls and unknown keys, and creates the object once the JSON
 * object closes.
 */
package com.torbelor.model.template.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.template.model.TemplateTab;

import java.io.IOException;
import java.util.List;

final class AutoValue_TemplateTabResponse extends $AutoValue_TemplateTabResponse {
  /**
   * Passes the four values straight to the superclass constructor; read supplies them in the same
   * order.
   */
  AutoValue_TemplateTabResponse(
      boolean success,
      Long lastId,
      String message,
      List<TemplateTab> tabs) {
    super(success, lastId, message, tabs);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TemplateTabResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<TemplateTab>> tabsAdapter;
    /**
     * Defaults for missing or null keys: false for success, null for the rest. Each read starts
     * from copies of these, so the adapter's fields never change during parsing.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<TemplateTab> tabs = null;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The parameterized token makes each array element parse as a TemplateTab; the unchecked
      // cast narrows the wildcard adapter type.
      this.tabsAdapter = (TypeAdapter<List<TemplateTab>>) gson.getAdapter(TypeToken.getParameterized(List.class, TemplateTab.class));
    }

    @Override
    public void write(JsonWriter writer, TemplateTabResponse object) throws IOException {
      // A null response is emitted as JSON null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // The tab list is always written under the tabs key, after the three common properties.
      writer.beginObject();
      writer.name("rt");
      booleanAdapter.write(writer, object.isSuccess());
      writer.name("last_id");
      longAdapter.write(writer, object.getLastId());
      writer.name("message");
      stringAdapter.write(writer, object.getMessage());
      writer.name("tabs");
      tabsAdapter.write(writer, object.getTabs());
      writer.endObject();
    }

    @Override
    public TemplateTabResponse read(JsonReader reader) throws IOException {
      // A null token yields null; any other non-object token makes beginObject throw.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<TemplateTab> tabs = this.tabs;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit null is consumed and ignored, keeping the default and keeping a null Boolean
        // from being unboxed into rt.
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
          case "tabs": {
            tabs = tabsAdapter.read(reader);
            continue;
          }
          // Unknown keys are skipped with their whole value.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Example: {"tabs":[{}],"rt":true} gives success true and a one-element tabs list, with
      // lastId and message left null.
      return new AutoValue_TemplateTabResponse(rt, lastId, message, tabs);
    }
  }
}

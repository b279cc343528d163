/*
 * Holds the immutable BookmarkTemplateResponse value and converts it to and from JSON with Gson.
 * The nested adapter writes rt, last_id, message and templates, where templates is a JSON array
 * whose entries are handled by whatever adapter Gson has for DiscoverTemplate. Reading matches
 * keys in any order, skips unknown keys and keeps the defaults for missing or null members, then
 * calls the package-private constructor.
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

final class AutoValue_BookmarkTemplateResponse extends $AutoValue_BookmarkTemplateResponse {

  AutoValue_BookmarkTemplateResponse(
        final boolean rt,
        final Long lastId,
        final String message,
        final List<DiscoverTemplate> templates) {
    super(rt, lastId, message, templates);
  }

  /**
   * Gson adapter for BookmarkTemplateResponse. The delegate adapters are resolved once per Gson
   * instance, so a DiscoverTemplate adapter registered on that Gson is used for every list
   * element.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<BookmarkTemplateResponse> {
    private final TypeAdapter<Boolean> rtAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<List<DiscoverTemplate>> templatesAdapter;
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    /**
     * Default for templates when the key is missing or null. Such a response carries a null list,
     * not an empty one, so callers must handle null.
     */
    private List<DiscoverTemplate> templates = null;

    public GsonTypeAdapter(Gson gson) {
      this.rtAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      // The cast is needed because TypeToken.getParameterized returns a wildcard-typed token.
      // Building the token from List and DiscoverTemplate lets Gson pick the element adapter at
      // runtime despite erasure.
      this.templatesAdapter = (TypeAdapter<List<DiscoverTemplate>>) gson.getAdapter(TypeToken.getParameterized(List.class, DiscoverTemplate.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, BookmarkTemplateResponse object) throws IOException {
      // A null response becomes the JSON null literal, and read maps that literal back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      rtAdapter.write(jsonWriter, object.isRt());
      jsonWriter.name("last_id");
      lastIdAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("templates");
      templatesAdapter.write(jsonWriter, object.getTemplates());
      jsonWriter.endObject();
    }

    @Override
    public BookmarkTemplateResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<DiscoverTemplate> templates = this.templates;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null is skipped before the switch so it never reaches a primitive such as rt. For
        // example, {"rt":null,"templates":[]} gives rt false and an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rt": {
            rt = rtAdapter.read(jsonReader);
            break;
          }
          case "last_id": {
            lastId = lastIdAdapter.read(jsonReader);
            break;
          }
          case "message": {
            message = messageAdapter.read(jsonReader);
            break;
          }
          case "templates": {
            templates = templatesAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its value skipped whole, nested structures included, so the reader
          // stays aligned on the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // endObject has already consumed the closing brace, so the reader stays positioned correctly
      // when this object sits inside a larger document.
      return new AutoValue_BookmarkTemplateResponse(rt, lastId, message, templates);
    }
  }
}

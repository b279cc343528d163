/*
 * Converts HotTextResponse to and from JSON using Gson. The boolean success is stored under the
 * JSON key "rt", while message and texts keep their own names. write emits all three keys, or a
 * JSON null for a null object. read starts from the adapter's default values (false, null, null).
 * It fills in only the keys it recognises and returns a new AutoValue_HotTextResponse. Null values
 * and unknown keys are skipped, so the defaults survive.
 */
package com.torbelor.model.ps.textpaste;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_HotTextResponse extends $AutoValue_HotTextResponse {

  AutoValue_HotTextResponse(
      final boolean success,
      final String message,
      final List<String> texts) {
    super(success, message, texts);
  }

  /**
   * The three delegate adapters are fetched once from the Gson instance, in the constructor, and
   * reused on every read and write.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<HotTextResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<String>> stringListAdapter;
    /**
     * These are fallback values for keys that are absent or null in the input. read copies them
     * into locals and never assigns them.
     */
    private boolean success = false;
    private String message = null;
    private List<String> texts = null;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The parameterized token makes Gson decode each list element as a String. getAdapter
      // returns a wildcard-typed adapter here, so the cast is unchecked.
      this.stringListAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, HotTextResponse object) throws IOException {
      // A null object becomes a JSON null, which read turns back into a null object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key differs from the accessor name. read matches on "rt" too, so the two methods
      // must change together.
      jsonWriter.name("rt");
      booleanAdapter.write(jsonWriter, object.success());
      jsonWriter.name("message");
      stringAdapter.write(jsonWriter, object.message());
      jsonWriter.name("texts");
      stringListAdapter.write(jsonWriter, object.texts());
      jsonWriter.endObject();
    }

    @Override
    public HotTextResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the defaults on every call. For example, {"texts":["a"]} gives success
      // false, message null and texts ["a"].
      boolean success = this.success;
      String message = this.message;
      List<String> texts = this.texts;
      while (jsonReader.hasNext()) {
        String tempName = jsonReader.nextName();
        // A null value is consumed and the default is kept. For example, "rt":null leaves success
        // false, which also keeps the unboxing in the "rt" branch from ever seeing null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case label is the hashCode of the name tested by equals inside it. Because equals
        // is checked, a different name with the same hash falls through to skipValue.
        switch (tempName.hashCode()) {
          case 954925063:
            if (tempName.equals("message")) {
              message = stringAdapter.read(jsonReader);
              continue;
            }
            break;
          case 110256358:
            if (tempName.equals("texts")) {
              texts = stringListAdapter.read(jsonReader);
              continue;
            }
            break;
          case 3650:
            if (tempName.equals("rt")) {
              success = booleanAdapter.read(jsonReader);
              continue;
            }
            break;
          default:
        }
        // This consumes the value of any unmatched key, including nested objects and arrays, so
        // the reader stays aligned on the next name.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_HotTextResponse(success, message, texts);
    }
  }
}

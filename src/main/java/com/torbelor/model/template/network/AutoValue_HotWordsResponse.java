/*
 * Maps a hot-words response between JSON and a value object made of a success flag, a last id, a
 * message and a plain list of strings. The nested adapter caches delegate adapters obtained from
 * Gson at construction. write emits the keys rt, last_id, message and words. read fills locals
 * from those keys in whatever order they arrive and builds one instance at the end.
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

final class AutoValue_HotWordsResponse extends $AutoValue_HotWordsResponse {
  /**
   * Hands the four values unchanged to the superclass constructor; read here is the code that
   * calls it.
   */
  AutoValue_HotWordsResponse(
      boolean success,
      Long lastId,
      String message,
      List<String> words) {
    super(success, lastId, message, words);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HotWordsResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<String>> wordsAdapter;
    /**
     * These defaults apply to any key that is absent or null: false for success, null for the
     * rest. Each read works on local copies, so one call's input never leaks into the next.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<String> words = null;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The list adapter is built from a List-of-String token so each element is read as a String;
      // the unchecked cast bridges the wildcard type getAdapter returns.
      this.wordsAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter writer, HotWordsResponse object) throws IOException {
      // Null in, JSON null out; read reverses this on a null token.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // The rt key carries isSuccess; keys are emitted in the same order every time regardless of
      // which values are null.
      writer.beginObject();
      writer.name("rt");
      booleanAdapter.write(writer, object.isSuccess());
      writer.name("last_id");
      longAdapter.write(writer, object.getLastId());
      writer.name("message");
      stringAdapter.write(writer, object.getMessage());
      writer.name("words");
      wordsAdapter.write(writer, object.getWords());
      writer.endObject();
    }

    @Override
    public HotWordsResponse read(JsonReader reader) throws IOException {
      // A null token yields a null response instead of an object with defaults.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<String> words = this.words;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Skipping explicit nulls keeps each default intact and prevents unboxing a null Boolean
        // into rt.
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
          case "words": {
            words = wordsAdapter.read(reader);
            continue;
          }
          // Unrecognised keys are skipped wholesale so the loop stays aligned on name/value pairs.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Example: {"words":["a","b"],"rt":false} gives success false, lastId null, message null and
      // words [a, b].
      return new AutoValue_HotWordsResponse(rt, lastId, message, words);
    }
  }
}

/*
 * Converts EmotionGif values to and from a three-key JSON object (is_gif, thumb, url) with a
 * streaming Gson TypeAdapter. read accepts the keys in any order and skips unknown ones.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_EmotionGif extends $AutoValue_EmotionGif {
  AutoValue_EmotionGif(
      final boolean isGif,
      final String thumb,
      final String url) {
    // Passes the three values on in the same order that read collects them.
    super(isGif, thumb, url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EmotionGif> {
    private TypeAdapter<Boolean> isGifAdapter;
    private TypeAdapter<String> thumbAdapter;
    private TypeAdapter<String> urlAdapter;
    /**
     * Nothing assigns these defaults, so they stay false and null, and read returns them for any
     * key that is missing or explicitly null.
     */
    private boolean defaultIsGif;
    private String defaultThumb;
    private String defaultUrl;
    public GsonTypeAdapter(Gson gson) {
      this.isGifAdapter = gson.getAdapter(Boolean.class);
      this.thumbAdapter = gson.getAdapter(String.class);
      this.urlAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(final JsonWriter jsonWriter, final EmotionGif object) throws IOException {
      // A null object is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("is_gif");
      this.isGifAdapter.write(jsonWriter, object.a());
      jsonWriter.name("thumb");
      this.thumbAdapter.write(jsonWriter, object.b());
      jsonWriter.name("url");
      this.urlAdapter.write(jsonWriter, object.c());
      jsonWriter.endObject();
    }
    @Override
    public EmotionGif read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean isGif = this.defaultIsGif;
      String thumb = this.defaultThumb;
      String url = this.defaultUrl;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Explicit nulls are consumed and dropped, so {"is_gif": null} leaves isGif false rather
        // than unboxing null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "is_gif": {
            isGif = this.isGifAdapter.read(jsonReader);
            break;
          }
          case "thumb": {
            thumb = this.thumbAdapter.read(jsonReader);
            break;
          }
          case "url": {
            url = this.urlAdapter.read(jsonReader);
            break;
          }
          // Any other key is skipped together with its entire value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For {"url": "u"} this builds a non-gif entry with a null thumb and url "u".
      return new AutoValue_EmotionGif(isGif, thumb, url);
    }
  }
}

/*
 * Immutable pair of an image string and a text string, with a Gson adapter that writes both under
 * the keys image and text and rebuilds the object from them. Reading starts each value from the
 * adapter's null defaults, fills it from matching keys in any order, then passes both to the
 * constructor, which hands them to the parent class.
 */
package com.torbelor.model.message;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MyComment extends $AutoValue_MyComment {

  AutoValue_MyComment(
      String image,
      String text) {
    super(image, text);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MyComment> {

    private final TypeAdapter<String> imageAdapter;
    private final TypeAdapter<String> textAdapter;
    private String image = null;
    private String text = null;

    public GsonTypeAdapter(Gson gson) {
      this.imageAdapter = gson.getAdapter(String.class);
      this.textAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, MyComment object) throws IOException {
      // A null object is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }

      jsonWriter.beginObject();
      jsonWriter.name("image");
      imageAdapter.write(jsonWriter, object.getImage());
      jsonWriter.name("text");
      textAdapter.write(jsonWriter, object.getText());
      jsonWriter.endObject();
    }

    @Override
    public MyComment read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      String image = this.image;
      String text = this.text;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, so "text":null leaves text null just as a missing
        // key would.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "image": {
            image = imageAdapter.read(jsonReader);
            break;
          }
          case "text": {
            text = textAdapter.read(jsonReader);
            break;
          }
          // Any other key has its whole value skipped, nested objects included, so extra fields do
          // not stop reading.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MyComment(image, text);
    }
  }
}

/*
 * Converts EmotionSize values to and from a compact JSON object that stores height under h and
 * width under w. It uses a streaming Gson TypeAdapter whose read and write share those key names.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_EmotionSize extends $AutoValue_EmotionSize {
  AutoValue_EmotionSize(
      final int height,
      final int width) {
    super(height, width);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EmotionSize> {
    private TypeAdapter<Integer> heightAdapter;
    private TypeAdapter<Integer> widthAdapter;
    /**
     * Nothing assigns either default, so both stay 0, and a missing or null h or w reads as 0.
     */
    private int defaultHeight;
    private int defaultWidth;
    public GsonTypeAdapter(Gson gson) {
      this.heightAdapter = gson.getAdapter(Integer.class);
      this.widthAdapter = gson.getAdapter(Integer.class);
    }
    @Override
    public void write(final JsonWriter jsonWriter, final EmotionSize object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Height is written first, but read accepts h and w in either order.
      jsonWriter.name("h");
      this.heightAdapter.write(jsonWriter, object.a());
      jsonWriter.name("w");
      this.widthAdapter.write(jsonWriter, object.b());
      jsonWriter.endObject();
    }
    @Override
    public EmotionSize read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int height = this.defaultHeight;
      int width = this.defaultWidth;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null dimension is skipped, so the int locals never receive null through unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "h": {
            height = this.heightAdapter.read(jsonReader);
            break;
          }
          case "w": {
            width = this.widthAdapter.read(jsonReader);
            break;
          }
          // Keys other than h and w are skipped together with their values.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"w": 40} yields height 0 and width 40.
      return new AutoValue_EmotionSize(height, width);
    }
  }
}

/*
 * Converts ItemPosition values to and from a JSON object holding five floats (x, y, w, h and
 * angle) and two ints (start and end). The abstract class only hands its constructor arguments to
 * its superclass. The nested GsonTypeAdapter writes each property under its own key and reads the
 * keys back in any order. Its delegate adapters come from the Gson instance once, at construction,
 * and every call shares them. Each read begins with all seven values at zero and overwrites only
 * the keys it finds.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ItemPosition extends $$AutoValue_ItemPosition {

  $AutoValue_ItemPosition(
      float x,
      float y,
      float w,
      float h,
      float angle,
      int start,
      int end) {
    super(x, y, w, h, angle, start, end);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ItemPosition> {
    private final TypeAdapter<Float> xAdapter;
    private final TypeAdapter<Float> yAdapter;
    private final TypeAdapter<Float> wAdapter;
    private final TypeAdapter<Float> hAdapter;
    private final TypeAdapter<Float> angleAdapter;
    private final TypeAdapter<Integer> startAdapter;
    private final TypeAdapter<Integer> endAdapter;
    /**
     * All seven defaults are zero, so a missing or null key yields 0 or 0.0f rather than an error.
     */
    private float defaultX = 0;
    private float defaultY = 0;
    private float defaultW = 0;
    private float defaultH = 0;
    private float defaultAngle = 0;
    private int defaultStart = 0;
    private int defaultEnd = 0;

    /**
     * The five float delegates all come from the same Float.class lookup, and the two int
     * delegates from Integer.class.
     */
    public GsonTypeAdapter(Gson gson) {
      this.xAdapter = gson.getAdapter(Float.class);
      this.yAdapter = gson.getAdapter(Float.class);
      this.wAdapter = gson.getAdapter(Float.class);
      this.hAdapter = gson.getAdapter(Float.class);
      this.angleAdapter = gson.getAdapter(Float.class);
      this.startAdapter = gson.getAdapter(Integer.class);
      this.endAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ItemPosition object) throws IOException {
      // A null position is written as JSON null, and read() returns null for it.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("x");
      // Each float is boxed to Float and written through Gson's float adapter. How special values
      // such as NaN are handled therefore depends on that adapter and on this Gson instance's
      // settings.
      xAdapter.write(jsonWriter, object.getX());
      jsonWriter.name("y");
      yAdapter.write(jsonWriter, object.getY());
      jsonWriter.name("w");
      wAdapter.write(jsonWriter, object.getW());
      jsonWriter.name("h");
      hAdapter.write(jsonWriter, object.getH());
      jsonWriter.name("angle");
      angleAdapter.write(jsonWriter, object.getAngle());
      jsonWriter.name("start");
      startAdapter.write(jsonWriter, object.getStart());
      jsonWriter.name("end");
      endAdapter.write(jsonWriter, object.getEnd());
      jsonWriter.endObject();
    }

    @Override
    public ItemPosition read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      float x = defaultX;
      float y = defaultY;
      float w = defaultW;
      float h = defaultH;
      float angle = defaultAngle;
      int start = defaultStart;
      int end = defaultEnd;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, so the coordinate keeps 0. This check is what
        // keeps the unboxing assignments below from ever receiving null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "x": {
            // The boxed Float the delegate returns is unboxed into the primitive local.
            x = xAdapter.read(jsonReader);
            continue;
          }
          case "y": {
            y = yAdapter.read(jsonReader);
            continue;
          }
          case "w": {
            w = wAdapter.read(jsonReader);
            continue;
          }
          case "h": {
            h = hAdapter.read(jsonReader);
            continue;
          }
          case "angle": {
            angle = angleAdapter.read(jsonReader);
            continue;
          }
          case "start": {
            start = startAdapter.read(jsonReader);
            continue;
          }
          case "end": {
            end = endAdapter.read(jsonReader);
            continue;
          }
          default:
            // Keys other than the seven known ones are skipped along with their whole value.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // For example, {"x":1.5,"start":2,"foo":[1]} gives x 1.5 and start 2, leaves the other five
      // at 0, and skips "foo".
      return new AutoValue_ItemPosition(
          x,
          y,
          w,
          h,
          angle,
          start,
          end);
    }
  }
}

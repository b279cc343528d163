/*
 * Gives Cover a Gson TypeAdapter and passes its five constructor values straight to the value
 * class it extends. The adapter gets one delegate adapter per field from Gson when it is built.
 * write emits an object with the keys width, height, origin_pic, effect_pic and effect_thumb, and
 * read collects those same keys into locals and builds an AutoValue_Cover at the end of the
 * object. Both directions use identical key names, so a cover written here reads back equal.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Cover extends $$AutoValue_Cover {

  $AutoValue_Cover(
      int width,
      int height,
      String originPic,
      String effectPic,
      String effectThumb) {
    super(width, height, originPic, effectPic, effectThumb);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Cover> {
    private final TypeAdapter<Integer> widthAdapter;
    private final TypeAdapter<Integer> heightAdapter;
    private final TypeAdapter<String> originPicAdapter;
    private final TypeAdapter<String> effectPicAdapter;
    private final TypeAdapter<String> effectThumbAdapter;
    /**
     * Defaults for read: 0 for the sizes and null for the three strings, which the constructor
     * will reject if they are still null at the end.
     */
    private int width = 0;
    private int height = 0;
    private String originPic = null;
    private String effectPic = null;
    private String effectThumb = null;
    public GsonTypeAdapter(Gson gson) {
      this.widthAdapter = gson.getAdapter(Integer.class);
      this.heightAdapter = gson.getAdapter(Integer.class);
      this.originPicAdapter = gson.getAdapter(String.class);
      this.effectPicAdapter = gson.getAdapter(String.class);
      this.effectThumbAdapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, Cover object) throws IOException {
      // A null Cover is written as JSON null instead of an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("width");
      widthAdapter.write(jsonWriter, object.getWidth());
      jsonWriter.name("height");
      heightAdapter.write(jsonWriter, object.getHeight());
      jsonWriter.name("origin_pic");
      originPicAdapter.write(jsonWriter, object.getOriginPic());
      jsonWriter.name("effect_pic");
      effectPicAdapter.write(jsonWriter, object.getEffectPic());
      jsonWriter.name("effect_thumb");
      effectThumbAdapter.write(jsonWriter, object.getEffectThumb());
      jsonWriter.endObject();
    }
    @Override
    public Cover read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null Cover instead of an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the defaults on every call, so values from one read never carry into the
      // next.
      int width = this.width;
      int height = this.height;
      String originPic = this.originPic;
      String effectPic = this.effectPic;
      String effectThumb = this.effectThumb;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped; for example, {"width": null} leaves the width
        // at 0 instead of failing while unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value wins.
        switch (_name) {
          case "width": {
            width = widthAdapter.read(jsonReader);
            break;
          }
          case "height": {
            height = heightAdapter.read(jsonReader);
            break;
          }
          case "origin_pic": {
            originPic = originPicAdapter.read(jsonReader);
            break;
          }
          case "effect_pic": {
            effectPic = effectPicAdapter.read(jsonReader);
            break;
          }
          case "effect_thumb": {
            effectThumb = effectThumbAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value, so extra fields do not stop
          // parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // All three picture strings must appear as non-null JSON values, because otherwise they are
      // still null and the constructor throws; for example,
      // {"width":640,"height":480,"origin_pic":"a","effect_pic":"b"} throws with "Null
      // effectThumb", while a missing width or height simply becomes 0.
      return new AutoValue_Cover(
          width,
          height,
          originPic,
          effectPic,
          effectThumb);
    }
  }
}

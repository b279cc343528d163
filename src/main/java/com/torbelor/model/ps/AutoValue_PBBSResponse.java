/*
 * Converts PBBSResponse values to and from a JSON object with the keys rt, last_id, message and
 * contents, using one Gson adapter per field type. write emits all four keys and takes rt from
 * isSuccess(); read fills locals from whichever keys it finds and builds an AutoValue_PBBSResponse
 * from them.
 */
package com.torbelor.model.ps;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_PBBSResponse extends $AutoValue_PBBSResponse {

  AutoValue_PBBSResponse(boolean rt, Long lastId, String message, List<PBBSContent> contents) {
    super(rt, lastId, message, contents);
  }

  /**
   * Fields rt through contents hold the starting values for read. Nothing in this class changes
   * them, so a missing or null key leaves rt false and the other three null.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PBBSResponse> {
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<PBBSContent>> listAdapter;
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<PBBSContent> contents = null;

    public GsonTypeAdapter(Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.stringAdapter = gson.getAdapter(String.class);
      // The list adapter is looked up with a parameterized token, so the elements are read as
      // PBBSContent and not as generic maps.
      this.listAdapter = (TypeAdapter<List<PBBSContent>>) gson.getAdapter(TypeToken.getParameterized(List.class, PBBSContent.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, PBBSResponse object) throws IOException {
      // A null response is written as JSON null, which matches the null check at the start of
      // read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      booleanAdapter.write(jsonWriter, object.isSuccess());
      jsonWriter.name("last_id");
      longAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      stringAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("contents");
      listAdapter.write(jsonWriter, object.getContents());
      jsonWriter.endObject();
    }

    @Override
    public PBBSResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<PBBSContent> contents = this.contents;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the field keeps its default; for example {"rt":
        // null} yields rt false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rt": {
            rt = booleanAdapter.read(jsonReader);
            break;
          }
          case "last_id": {
            lastId = longAdapter.read(jsonReader);
            break;
          }
          case "message": {
            message = stringAdapter.read(jsonReader);
            break;
          }
          case "contents": {
            contents = listAdapter.read(jsonReader);
            break;
          }
          // An unknown key is skipped together with its whole value, nested objects and arrays
          // included, so extra fields don't stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PBBSResponse(rt, lastId, message, contents);
    }
  }
}

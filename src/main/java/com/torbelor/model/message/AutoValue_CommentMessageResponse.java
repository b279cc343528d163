/*
 * Concrete comment-message page answer and its Gson TypeAdapter, mapping the JSON keys rt,
 * last_id, message and messages to resultOk, lastId, message and messages. read begins from
 * defaults of false and null and replaces each one for a matching key with a non-null value,
 * skipping unknown keys, before constructing the object. write emits all four keys. The messages
 * array is handled by a list adapter whose elements go through Gson's CommentMessage adapter.
 */
package com.torbelor.model.message;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_CommentMessageResponse extends $AutoValue_CommentMessageResponse {
  AutoValue_CommentMessageResponse(
      boolean resultOk,
      Long lastId,
      String message,
      List<CommentMessage> messages) {
    super(resultOk, lastId, message, messages);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentMessageResponse> {
    /**
     * rt is read through a boxed Boolean adapter and unboxed into resultOk.
     */
    private final TypeAdapter<Boolean> resultOkAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<List<CommentMessage>> messagesAdapter;
    /**
     * A missing or null rt therefore reads as false.
     */
    private boolean defaultResultOk = false;
    private Long defaultLastId = null;
    private String defaultMessage = null;
    private List<CommentMessage> defaultMessages = null;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.resultOkAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      // The cast is unchecked because the parameterized TypeToken yields a wildcard-typed adapter.
      // The token describes List<CommentMessage>, which matches the cast.
      this.messagesAdapter = (TypeAdapter<List<CommentMessage>>) gson.getAdapter(TypeToken.getParameterized(List.class, CommentMessage.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, CommentMessageResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      // The boolean is boxed for the Boolean delegate and written under rt, not under the field
      // name.
      resultOkAdapter.write(jsonWriter, object.isResultOk());
      jsonWriter.name("last_id");
      // lastId may be null here; how the delegate writes a null is left to Gson.
      lastIdAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("messages");
      messagesAdapter.write(jsonWriter, object.getMessages());
      jsonWriter.endObject();
    }

    @Override
    public CommentMessageResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean resultOk = defaultResultOk;
      Long lastId = defaultLastId;
      String message = defaultMessage;
      List<CommentMessage> messages = defaultMessages;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped. For example, {"rt":true,"messages":null} yields resultOk true
        // with messages null, not an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rt": {
            resultOk = resultOkAdapter.read(jsonReader);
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
          // An empty array gives an empty list, which equals treats as different from the null
          // default.
          case "messages": {
            messages = messagesAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor order resultOk, lastId, message, messages. Fields never
      // seen remain false or null.
      return new AutoValue_CommentMessageResponse(resultOk, lastId, message, messages);
    }
  }

}

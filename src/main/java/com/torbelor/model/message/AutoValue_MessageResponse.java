/*
 * Holds an immutable response made of the rt flag, an optional last id, a message and a list of
 * Message items, and converts it to and from JSON with Gson. The constructor passes all four
 * values up to the parent class. The nested adapter writes them under the keys rt, last_id,
 * message and messages, and reads them back in any key order. Each field adapter comes from the
 * Gson instance passed in, so Message items go through whatever adapter that Gson holds for
 * Message.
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

final class AutoValue_MessageResponse extends $AutoValue_MessageResponse {

  AutoValue_MessageResponse(
      boolean rt,
      Long lastId,
      String message,
      List<Message> messages) {
    super(rt, lastId, message, messages);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MessageResponse> {

    private final TypeAdapter<Boolean> rtAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<List<Message>> messagesAdapter;
    /**
     * Starting values for read: a key that is absent or holds JSON null leaves its value at these,
     * so a body without rt yields rt false and the other three null.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<Message> messages = null;

    public GsonTypeAdapter(Gson gson) {
      this.rtAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      // A parameterized token is needed because List.class alone would lose the Message element
      // type; the cast is unchecked for the same reason.
      this.messagesAdapter = (TypeAdapter<List<Message>>) gson.getAdapter(TypeToken.getParameterized(List.class, Message.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, MessageResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }

      jsonWriter.beginObject();
      jsonWriter.name("rt");
      rtAdapter.write(jsonWriter, object.isResultOk());
      jsonWriter.name("last_id");
      lastIdAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("messages");
      messagesAdapter.write(jsonWriter, object.getMessages());
      jsonWriter.endObject();
    }

    @Override
    public MessageResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      List<Message> messages = this.messages;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped instead of being handed to the field adapters, so
        // {"rt":null} cannot unbox a null Boolean into rt.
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
          case "messages": {
            messages = messagesAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole value; if a known key appears twice, the
          // last value wins.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MessageResponse(rt, lastId, message, messages);
    }
  }
}

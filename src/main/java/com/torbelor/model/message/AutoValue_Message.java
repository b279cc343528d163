/*
 * Concrete message class and its Gson TypeAdapter, which maps it to a JSON object with keys user,
 * time, text, image, recommend_id and comment. read starts each field from a default (null for
 * references, 0 for the two longs) and replaces it for each matching key with a non-null value. It
 * skips unknown keys and then builds the object through the superclass constructor. write emits
 * all six keys in a fixed order, with user and comment delegated to the Gson instance's User and
 * Comment adapters.
 */
package com.torbelor.model.message;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.account.User;
import com.torbelor.model.template.model.Comment;

import java.io.IOException;

final class AutoValue_Message extends $AutoValue_Message {
  AutoValue_Message(
      User user,
      long time,
      String text,
      String image,
      long recommendId,
      Comment comment) {
    // Forwards its six arguments, in the same order, to the superclass constructor.
    super(user, time, text, image, recommendId, comment);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Message> {
    private final TypeAdapter<User> userAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<String> imageAdapter;
    /**
     * A boxed Long adapter like the one for time. Its result is unboxed into recommendId once
     * nulls have been filtered out.
     */
    private final TypeAdapter<Long> recommendIdAdapter;
    private final TypeAdapter<Comment> commentAdapter;
    private User defaultUser = null;
    private long defaultTime = 0;
    private String defaultText = null;
    private String defaultImage = null;
    /**
     * An absent or null recommend_id therefore reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    private long defaultRecommendId = 0;
    private Comment defaultComment = null;

    public GsonTypeAdapter(Gson gson) {
      this.userAdapter = gson.getAdapter(User.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.textAdapter = gson.getAdapter(String.class);
      this.imageAdapter = gson.getAdapter(String.class);
      this.recommendIdAdapter = gson.getAdapter(Long.class);
      this.commentAdapter = gson.getAdapter(Comment.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Message object) throws IOException {
      // null is written as JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("user");
      userAdapter.write(jsonWriter, object.getUser());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("text");
      textAdapter.write(jsonWriter, object.getText());
      jsonWriter.name("image");
      imageAdapter.write(jsonWriter, object.getImage());
      // recommend_id is the only key in this object whose spelling differs from its field name.
      // Renaming either side alone breaks the round trip.
      jsonWriter.name("recommend_id");
      recommendIdAdapter.write(jsonWriter, object.getRecommendId());
      jsonWriter.name("comment");
      commentAdapter.write(jsonWriter, object.getComment());
      jsonWriter.endObject();
    }

    @Override
    public Message read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      User user = defaultUser;
      long time = defaultTime;
      String text = defaultText;
      String image = defaultImage;
      long recommendId = defaultRecommendId;
      Comment comment = defaultComment;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null before the switch keeps the long fields from unboxing null. For
        // example, "time":null leaves time at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may come in any order, and a repeated key keeps its last value.
        switch (_name) {
          case "user": {
            user = userAdapter.read(jsonReader);
            break;
          }
          case "time": {
            time = timeAdapter.read(jsonReader);
            break;
          }
          case "text": {
            text = textAdapter.read(jsonReader);
            break;
          }
          case "image": {
            image = imageAdapter.read(jsonReader);
            break;
          }
          // recommend_id is matched here by its JSON spelling, not by the field name recommendId.
          case "recommend_id": {
            recommendId = recommendIdAdapter.read(jsonReader);
            break;
          }
          case "comment": {
            comment = commentAdapter.read(jsonReader);
            break;
          }
          // Unknown keys have their full value skipped, so extra keys are tolerated.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor receives every field: defaults for keys that were absent or null, and the
      // parsed values otherwise.
      return new AutoValue_Message(user, time, text, image, recommendId, comment);
    }
  }

}

/*
 * Concrete comment-message class and its Gson TypeAdapter, which maps it to a JSON object with
 * keys image, user, time, text and comment. The nested user and comment values go through whatever
 * adapters the Gson instance supplies for User and Comment, so their JSON shape is set there. read
 * starts every field from a default and overwrites it for each known key with a non-null value,
 * skipping the rest. It then hands the five values to the superclass constructor. write emits the
 * five keys in a fixed order.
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

final class AutoValue_CommentMessage extends $AutoValue_CommentMessage {
  AutoValue_CommentMessage(
      String image,
      User user,
      long time,
      String text,
      Comment comment) {
    // Passes its five arguments through to the superclass constructor in the same order.
    super(image, user, time, text, comment);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentMessage> {
    private final TypeAdapter<String> imageAdapter;
    private final TypeAdapter<User> userAdapter;
    /**
     * time is read as a boxed Long and unboxed into a long. The NULL skip in read keeps that
     * unboxing from ever seeing null.
     */
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<Comment> commentAdapter;
    private String defaultImage = null;
    private User defaultUser = null;
    /**
     * An absent or null time therefore reads as 0.
     */
    private long defaultTime = 0;
    private String defaultText = null;
    private Comment defaultComment = null;

    public GsonTypeAdapter(Gson gson) {
      this.imageAdapter = gson.getAdapter(String.class);
      this.userAdapter = gson.getAdapter(User.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.textAdapter = gson.getAdapter(String.class);
      this.commentAdapter = gson.getAdapter(Comment.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, CommentMessage object) throws IOException {
      // A null message is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("image");
      imageAdapter.write(jsonWriter, object.getImage());
      jsonWriter.name("user");
      userAdapter.write(jsonWriter, object.getUser());
      jsonWriter.name("time");
      // The long time is boxed for the Long delegate and written as a JSON number.
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("text");
      textAdapter.write(jsonWriter, object.getText());
      jsonWriter.name("comment");
      commentAdapter.write(jsonWriter, object.getComment());
      jsonWriter.endObject();
    }

    @Override
    public CommentMessage read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as null, without reading any object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String image = defaultImage;
      User user = defaultUser;
      long time = defaultTime;
      String text = defaultText;
      Comment comment = defaultComment;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values leave the field at its default. For example, "user":null keeps user null and
        // "time":null keeps time at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "image": {
            image = imageAdapter.read(jsonReader);
            break;
          }
          case "user": {
            // The nested user object is consumed in full by Gson's User adapter before the loop
            // moves to the next key.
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
          case "comment": {
            comment = commentAdapter.read(jsonReader);
            break;
          }
          // Values of unknown keys are skipped whole, including any nested structure.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Fields never seen in the JSON arrive here as their defaults: null for references and 0 for
      // time.
      return new AutoValue_CommentMessage(image, user, time, text, comment);
    }
  }

}

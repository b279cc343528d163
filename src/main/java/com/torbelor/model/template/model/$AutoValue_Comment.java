/*
 * Adds Gson JSON reading and writing for Comment on top of the value class it extends, and passes
 * all ten constructor values through unchanged. The nested GsonTypeAdapter fetches one delegate
 * adapter per field from the Gson instance when it is built. write then emits a JSON object with
 * fixed keys, and read walks an object's keys into local copies of per-field defaults and builds
 * an AutoValue_Comment. The keys follow the getters: "id" carries getCreateTime and "time" carries
 * getId, so a comment that is written and then read back returns the same value from each getter.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.account.User;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_Comment extends $$AutoValue_Comment {

  $AutoValue_Comment(
      long id,
      User user,
      long time,
      String text,
      String image,
      String thumbImage,
      int likeNumber,
      boolean liked,
      List<Comment> comments,
      int commentNumber) {
    super(
        id,
        user,
        time,
        text,
        image,
        thumbImage,
        likeNumber,
        liked,
        comments,
        commentNumber);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Comment> {
    private final TypeAdapter<Long> idAdapter;
    private final TypeAdapter<User> userAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<String> imageAdapter;
    private final TypeAdapter<String> thumbImageAdapter;
    private final TypeAdapter<Integer> likeNumberAdapter;
    private final TypeAdapter<Boolean> likedAdapter;
    private final TypeAdapter<List<Comment>> commentsAdapter;
    private final TypeAdapter<Integer> commentNumberAdapter;
    /**
     * Default values that read uses for any key that is absent or JSON null; nothing in this
     * adapter assigns them after construction, so every read starts from the same defaults.
     */
    private long id = 0;
    private User user = null;
    private long time = 0;
    private String text = null;
    private String image = null;
    private String thumbImage = null;
    private int likeNumber = 0;
    private boolean liked = false;
    private List<Comment> comments = null;
    private int commentNumber = 0;
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Long.class);
      this.userAdapter = gson.getAdapter(User.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.textAdapter = gson.getAdapter(String.class);
      this.imageAdapter = gson.getAdapter(String.class);
      this.thumbImageAdapter = gson.getAdapter(String.class);
      this.likeNumberAdapter = gson.getAdapter(Integer.class);
      this.likedAdapter = gson.getAdapter(Boolean.class);
      // A List<Comment> needs a parameterized TypeToken because a class literal cannot carry the
      // element type; getAdapter returns a wildcard-typed adapter, hence the unchecked cast, and
      // each element is handled by the adapter Gson has for Comment, so nested replies recurse.
      this.commentsAdapter = (TypeAdapter<List<Comment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Comment.class));
      this.commentNumberAdapter = gson.getAdapter(Integer.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, Comment object) throws IOException {
      // A null Comment is written as JSON null instead of an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // A key is written for every field, including null ones; whether those null values appear in
      // the output depends on the JsonWriter's serializeNulls setting.
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getCreateTime());
      jsonWriter.name("user");
      userAdapter.write(jsonWriter, object.getUser());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("text");
      textAdapter.write(jsonWriter, object.getDescription());
      jsonWriter.name("image");
      imageAdapter.write(jsonWriter, object.getText());
      jsonWriter.name("thumb_image");
      thumbImageAdapter.write(jsonWriter, object.getThumbImage());
      jsonWriter.name("like_times");
      likeNumberAdapter.write(jsonWriter, object.getLikeTimes());
      jsonWriter.name("liked");
      likedAdapter.write(jsonWriter, object.isLiked());
      jsonWriter.name("comments");
      commentsAdapter.write(jsonWriter, object.getChildren());
      jsonWriter.name("comment_number");
      commentNumberAdapter.write(jsonWriter, object.getCommentNumber());
      jsonWriter.endObject();
    }
    @Override
    public Comment read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null Comment instead of an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the defaults, so a key that never appears leaves 0, false or null.
      long id = this.id;
      User user = this.user;
      long time = this.time;
      String text = this.text;
      String image = this.image;
      String thumbImage = this.thumbImage;
      int likeNumber = this.likeNumber;
      boolean liked = this.liked;
      List<Comment> comments = this.comments;
      int commentNumber = this.commentNumber;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and ignored, so the default stays; for example,
        // {"like_times": null} reads as a likeNumber of 0 instead of unboxing null into an int.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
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
          case "thumb_image": {
            thumbImage = thumbImageAdapter.read(jsonReader);
            break;
          }
          case "like_times": {
            likeNumber = likeNumberAdapter.read(jsonReader);
            break;
          }
          case "liked": {
            liked = likedAdapter.read(jsonReader);
            break;
          }
          case "comments": {
            comments = commentsAdapter.read(jsonReader);
            break;
          }
          case "comment_number": {
            commentNumber = commentNumberAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped, including any nested objects or arrays under them, so extra
          // fields do not stop parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // If no non-null "user" key was read, user is still null and the constructor throws
      // NullPointerException with "Null user"; every other absent field just keeps its default.
      return new AutoValue_Comment(
          id,
          user,
          time,
          text,
          image,
          thumbImage,
          likeNumber,
          liked,
          comments,
          commentNumber);
    }
  }
}

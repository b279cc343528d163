/*
 * Maps a Comment to and from a JSON object with eleven keys through a streaming Gson TypeAdapter.
 * The adapter fetches one delegate adapter per field from the Gson instance when it is built.
 * write emits each key through its delegate, and read walks the object's keys in whatever order
 * they arrive, filling locals that start from the default fields. read then hands the collected
 * values to the AutoValue_Comment constructor, which passes them straight on to its superclass.
 * write and read use the same key strings, so a written comment reads back with the same values.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_Comment extends $AutoValue_Comment {
  AutoValue_Comment(
      final long id,
      final User user,
      final String content,
      final List<EmotionGif> emotionsGif,
      final List<EmotionSize> emotionsSize,
      final int likeNum,
      final int floor,
      final boolean isLike,
      final long publishTime,
      final int childCommentCount,
      final List<Reply> childComment) {
    // Forwards all eleven values unchanged and in parameter order; read relies on this order when
    // it builds the instance.
    super(id, user, content, emotionsGif, emotionsSize, likeNum, floor, isLike, publishTime, childCommentCount, childComment);
  }

  /**
   * Its fields are set only in the constructor, so one instance can serve any number of read and
   * write calls in turn.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Comment> {
    private TypeAdapter<Long> idAdapter;
    private TypeAdapter<User> userAdapter;
    private TypeAdapter<String> contentAdapter;
    private TypeAdapter<List<EmotionGif>> emotionsGifAdapter;
    private TypeAdapter<List<EmotionSize>> emotionsSizeAdapter;
    private TypeAdapter<Integer> likeNumAdapter;
    private TypeAdapter<Integer> floorAdapter;
    private TypeAdapter<Boolean> isLikeAdapter;
    private TypeAdapter<Long> publishTimeAdapter;
    private TypeAdapter<Integer> childCommentCountAdapter;
    private TypeAdapter<List<Reply>> childCommentAdapter;
    /**
     * Nothing assigns the default fields, so they keep Java's zero values: 0 for the numbers,
     * false for the flag, and null for the user, text and lists. read falls back to them for every
     * key that is absent or null.
     */
    private long defaultId;
    private User defaultUser;
    private String defaultContent;
    private List<EmotionGif> defaultEmotionsGif;
    private List<EmotionSize> defaultEmotionsSize;
    private int defaultLikeNum;
    private int defaultFloor;
    private boolean defaultIsLike;
    private long defaultPublishTime;
    private int defaultChildCommentCount;
    private List<Reply> defaultChildComment;
    /**
     * The cast is needed because a TypeToken built with getParameterized gives only a
     * wildcard-typed adapter.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Long.class);
      this.userAdapter = gson.getAdapter(User.class);
      this.contentAdapter = gson.getAdapter(String.class);
      this.emotionsGifAdapter = (TypeAdapter<List<EmotionGif>>) gson.getAdapter(TypeToken.getParameterized(List.class, EmotionGif.class));
      this.emotionsSizeAdapter = (TypeAdapter<List<EmotionSize>>) gson.getAdapter(TypeToken.getParameterized(List.class, EmotionSize.class));
      this.likeNumAdapter = gson.getAdapter(Integer.class);
      this.floorAdapter = gson.getAdapter(Integer.class);
      this.isLikeAdapter = gson.getAdapter(Boolean.class);
      this.publishTimeAdapter = gson.getAdapter(Long.class);
      this.childCommentCountAdapter = gson.getAdapter(Integer.class);
      this.childCommentAdapter = (TypeAdapter<List<Reply>>) gson.getAdapter(TypeToken.getParameterized(List.class, Reply.class));
    }
    @Override
    public void write(final JsonWriter jsonWriter, final Comment object) throws IOException {
      // A null comment becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      this.idAdapter.write(jsonWriter, object.f());
      // The user value goes under the key commenter_info, which read maps back to the user field.
      jsonWriter.name("commenter_info");
      this.userAdapter.write(jsonWriter, object.k());
      jsonWriter.name("content");
      this.contentAdapter.write(jsonWriter, object.c());
      jsonWriter.name("emotions_gif");
      this.emotionsGifAdapter.write(jsonWriter, object.i());
      jsonWriter.name("emotions_size");
      this.emotionsSizeAdapter.write(jsonWriter, object.d());
      jsonWriter.name("like_num");
      this.likeNumAdapter.write(jsonWriter, object.h());
      jsonWriter.name("floor");
      this.floorAdapter.write(jsonWriter, object.e());
      jsonWriter.name("is_like");
      this.isLikeAdapter.write(jsonWriter, object.g());
      jsonWriter.name("publish_time");
      this.publishTimeAdapter.write(jsonWriter, object.j());
      jsonWriter.name("child_comment_count");
      this.childCommentCountAdapter.write(jsonWriter, object.a());
      jsonWriter.name("child_comment");
      this.childCommentAdapter.write(jsonWriter, object.b());
      jsonWriter.endObject();
    }
    @Override
    public Comment read(final JsonReader jsonReader) throws IOException {
      // A JSON null for the whole comment is consumed and yields a null result, leaving the reader
      // positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = this.defaultId;
      User user = this.defaultUser;
      String content = this.defaultContent;
      List<EmotionGif> emotionsGif = this.defaultEmotionsGif;
      List<EmotionSize> emotionsSize = this.defaultEmotionsSize;
      int likeNum = this.defaultLikeNum;
      int floor = this.defaultFloor;
      boolean isLike = this.defaultIsLike;
      long publishTime = this.defaultPublishTime;
      int childCommentCount = this.defaultChildCommentCount;
      List<Reply> childComment = this.defaultChildComment;
      // Keys may come in any order. If a key repeats, its last non-null value wins, because each
      // case simply overwrites the local.
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A key with an explicit null is consumed and ignored, so the field keeps its default. For
        // example, "floor": null leaves floor at 0 instead of failing on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            // The delegate returns a boxed Long. Unboxing cannot meet null here because null
            // tokens were filtered out above.
            id = this.idAdapter.read(jsonReader);
            break;
          }
          case "commenter_info": {
            user = this.userAdapter.read(jsonReader);
            break;
          }
          case "content": {
            content = this.contentAdapter.read(jsonReader);
            break;
          }
          case "emotions_gif": {
            emotionsGif = this.emotionsGifAdapter.read(jsonReader);
            break;
          }
          case "emotions_size": {
            emotionsSize = this.emotionsSizeAdapter.read(jsonReader);
            break;
          }
          case "like_num": {
            likeNum = this.likeNumAdapter.read(jsonReader);
            break;
          }
          case "floor": {
            floor = this.floorAdapter.read(jsonReader);
            break;
          }
          case "is_like": {
            isLike = this.isLikeAdapter.read(jsonReader);
            break;
          }
          case "publish_time": {
            publishTime = this.publishTimeAdapter.read(jsonReader);
            break;
          }
          case "child_comment_count": {
            childCommentCount = this.childCommentCountAdapter.read(jsonReader);
            break;
          }
          case "child_comment": {
            childComment = this.childCommentAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields in
          // the input do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing key keeps its default. An input of just {"id": 5} gives a comment with id 5, a
      // null user, content and lists, zero counts and times, and false for the like flag.
      return new AutoValue_Comment(id, user, content, emotionsGif, emotionsSize, likeNum, floor, isLike, publishTime, childCommentCount, childComment);
    }
  }
}

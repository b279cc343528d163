/*
 * Converts PostInfo values to and from a nine-key JSON object with a streaming Gson TypeAdapter,
 * including a nested list of EmotionGif entries under emotions_gif. Delegates are fetched from
 * Gson once in the constructor. write emits each key through its delegate. read collects the keys
 * in any order into locals seeded from the default fields, then passes them to the
 * AutoValue_PostInfo constructor, which forwards them to its superclass.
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

final class AutoValue_PostInfo extends $AutoValue_PostInfo {
  AutoValue_PostInfo(
      final int commentNum,
      final String content,
      final int likeCount,
      final long id,
      final boolean isEssence,
      final boolean isLike,
      final long time,
      final String title,
      final List<EmotionGif> emotionsGif) {
    super(commentNum, content, likeCount, id, isEssence, isLike, time, title, emotionsGif);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PostInfo> {
    private TypeAdapter<Integer> commentNumAdapter;
    private TypeAdapter<String> contentAdapter;
    private TypeAdapter<Integer> likeCountAdapter;
    private TypeAdapter<Long> idAdapter;
    private TypeAdapter<Boolean> isEssenceAdapter;
    private TypeAdapter<Boolean> isLikeAdapter;
    private TypeAdapter<Long> timeAdapter;
    private TypeAdapter<String> titleAdapter;
    private TypeAdapter<List<EmotionGif>> emotionsGifAdapter;
    /**
     * Nothing assigns these defaults, so a missing or null key reads as 0, false or null,
     * depending on the field's type.
     */
    private int defaultCommentNum;
    private String defaultContent;
    private int defaultLikeCount;
    private long defaultId;
    private boolean defaultIsEssence;
    private boolean defaultIsLike;
    private long defaultTime;
    private String defaultTitle;
    private List<EmotionGif> defaultEmotionsGif;
    /**
     * The unchecked cast is needed because the parameterized TypeToken yields an adapter of
     * wildcard type.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.commentNumAdapter = gson.getAdapter(Integer.class);
      this.contentAdapter = gson.getAdapter(String.class);
      this.likeCountAdapter = gson.getAdapter(Integer.class);
      this.idAdapter = gson.getAdapter(Long.class);
      this.isEssenceAdapter = gson.getAdapter(Boolean.class);
      this.isLikeAdapter = gson.getAdapter(Boolean.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.titleAdapter = gson.getAdapter(String.class);
      // The list adapter is built for List<EmotionGif>, so each element is read and written
      // through whatever adapter Gson supplies for EmotionGif.
      this.emotionsGifAdapter = (TypeAdapter<List<EmotionGif>>) gson.getAdapter(TypeToken.getParameterized(List.class, EmotionGif.class));
    }
    @Override
    public void write(final JsonWriter jsonWriter, final PostInfo object) throws IOException {
      // A null post becomes JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("comment_num");
      this.commentNumAdapter.write(jsonWriter, object.a());
      jsonWriter.name("content");
      this.contentAdapter.write(jsonWriter, object.b());
      jsonWriter.name("like_count");
      this.likeCountAdapter.write(jsonWriter, object.g());
      jsonWriter.name("id");
      this.idAdapter.write(jsonWriter, object.d());
      jsonWriter.name("is_essence");
      this.isEssenceAdapter.write(jsonWriter, object.e());
      jsonWriter.name("is_like");
      this.isLikeAdapter.write(jsonWriter, object.f());
      // The time value is written as a JSON number through the Long delegate.
      jsonWriter.name("time");
      this.timeAdapter.write(jsonWriter, object.h());
      jsonWriter.name("title");
      this.titleAdapter.write(jsonWriter, object.i());
      jsonWriter.name("emotions_gif");
      this.emotionsGifAdapter.write(jsonWriter, object.c());
      jsonWriter.endObject();
    }
    @Override
    public PostInfo read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int commentNum = this.defaultCommentNum;
      String content = this.defaultContent;
      int likeCount = this.defaultLikeCount;
      long id = this.defaultId;
      boolean isEssence = this.defaultIsEssence;
      boolean isLike = this.defaultIsLike;
      long time = this.defaultTime;
      String title = this.defaultTitle;
      List<EmotionGif> emotionsGif = this.defaultEmotionsGif;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value for any key is consumed and ignored. So {"title": null} leaves title null,
        // and {"comment_num": null} leaves commentNum at 0 without an unboxing failure.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // When a key appears twice, the later non-null value replaces the earlier one.
        switch (_name) {
          case "comment_num": {
            commentNum = this.commentNumAdapter.read(jsonReader);
            break;
          }
          case "content": {
            content = this.contentAdapter.read(jsonReader);
            break;
          }
          case "like_count": {
            likeCount = this.likeCountAdapter.read(jsonReader);
            break;
          }
          case "id": {
            id = this.idAdapter.read(jsonReader);
            break;
          }
          case "is_essence": {
            isEssence = this.isEssenceAdapter.read(jsonReader);
            break;
          }
          case "is_like": {
            isLike = this.isLikeAdapter.read(jsonReader);
            break;
          }
          case "time": {
            time = this.timeAdapter.read(jsonReader);
            break;
          }
          case "title": {
            title = this.titleAdapter.read(jsonReader);
            break;
          }
          case "emotions_gif": {
            // An empty array yields an empty list, while a missing or null emotions_gif leaves the
            // list null.
            emotionsGif = this.emotionsGifAdapter.read(jsonReader);
            break;
          }
          // Other keys are skipped together with their whole value, nested or not.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"id": 7, "is_essence": true} gives a post with id 7, isEssence true, zero counts
      // and time, isLike false, and a null content, title and list.
      return new AutoValue_PostInfo(commentNum, content, likeCount, id, isEssence, isLike, time, title, emotionsGif);
    }
  }
}

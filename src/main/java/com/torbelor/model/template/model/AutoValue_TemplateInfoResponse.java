/*
 * Holds the immutable TemplateInfoResponse value and converts it to and from JSON with Gson. The
 * nested adapter writes the common keys rt, last_id and message, then the flags favorite and liked
 * and the counts like_number, bookmark_number and comment_number. Reading matches keys in any
 * order and skips unknown keys. Missing or null members keep the defaults of false, 0 or null. The
 * collected values then go to the package-private constructor.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TemplateInfoResponse extends $AutoValue_TemplateInfoResponse {

  AutoValue_TemplateInfoResponse(
        final boolean rt,
        final Long lastId,
        final String message,
        final boolean favorite,
        final boolean liked,
        final int likeNumber,
        final int bookmarkNumber,
        final int commentNumber) {
    super(rt, lastId, message, favorite, liked, likeNumber, bookmarkNumber, commentNumber);
  }

  /**
   * Gson adapter for TemplateInfoResponse. There is one delegate adapter per property, all
   * resolved once from the Gson instance at construction.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TemplateInfoResponse> {
    private final TypeAdapter<Boolean> rtAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<Boolean> favoriteAdapter;
    private final TypeAdapter<Boolean> likedAdapter;
    private final TypeAdapter<Integer> likeNumberAdapter;
    private final TypeAdapter<Integer> bookmarkNumberAdapter;
    private final TypeAdapter<Integer> commentNumberAdapter;
    /**
     * Seed values for absent members. Nothing in this class reassigns them, so
     * {"liked":true,"like_number":3} reads as rt false, favorite false, liked true, likeNumber 3
     * and the other two counts 0.
     */
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private boolean favorite = false;
    private boolean liked = false;
    private int likeNumber = 0;
    private int bookmarkNumber = 0;
    private int commentNumber = 0;

    public GsonTypeAdapter(Gson gson) {
      this.rtAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      this.favoriteAdapter = gson.getAdapter(Boolean.class);
      this.likedAdapter = gson.getAdapter(Boolean.class);
      this.likeNumberAdapter = gson.getAdapter(Integer.class);
      this.bookmarkNumberAdapter = gson.getAdapter(Integer.class);
      this.commentNumberAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, TemplateInfoResponse object) throws IOException {
      // A null response becomes the JSON null literal, and read returns null for that literal.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every property is written, even those at their default values. The primitive getters are
      // boxed for the delegate adapters, so only message and last_id can produce null values.
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      rtAdapter.write(jsonWriter, object.isRt());
      jsonWriter.name("last_id");
      lastIdAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("favorite");
      favoriteAdapter.write(jsonWriter, object.isFavorite());
      jsonWriter.name("liked");
      likedAdapter.write(jsonWriter, object.isLiked());
      // The key names use snake case while the getters use camel case. Each key here must match
      // the matching case label in read for values to round-trip.
      jsonWriter.name("like_number");
      likeNumberAdapter.write(jsonWriter, object.getLikeNumber());
      jsonWriter.name("bookmark_number");
      bookmarkNumberAdapter.write(jsonWriter, object.getBookmarkNumber());
      jsonWriter.name("comment_number");
      commentNumberAdapter.write(jsonWriter, object.getCommentNumber());
      jsonWriter.endObject();
    }

    @Override
    public TemplateInfoResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      boolean favorite = this.favorite;
      boolean liked = this.liked;
      int likeNumber = this.likeNumber;
      int bookmarkNumber = this.bookmarkNumber;
      int commentNumber = this.commentNumber;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null is consumed before the switch, so the boolean and int locals never receive an
        // unboxed null. For example, {"comment_number":null} leaves commentNumber at 0.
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
          // The Boolean from the delegate is unboxed into the primitive local, which is safe
          // because null was filtered out above.
          case "favorite": {
            favorite = favoriteAdapter.read(jsonReader);
            break;
          }
          case "liked": {
            liked = likedAdapter.read(jsonReader);
            break;
          }
          case "like_number": {
            likeNumber = likeNumberAdapter.read(jsonReader);
            break;
          }
          case "bookmark_number": {
            bookmarkNumber = bookmarkNumberAdapter.read(jsonReader);
            break;
          }
          case "comment_number": {
            commentNumber = commentNumberAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its value skipped whole, nested structures included, so the reader
          // stays aligned with the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's order. The three int counts and the two booleans share
      // types, so swapping any two of them would compile but silently mix up the values.
      return new AutoValue_TemplateInfoResponse(rt, lastId, message, favorite, liked, likeNumber, bookmarkNumber, commentNumber);
    }
  }
}

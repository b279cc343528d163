/*
 * Holds the immutable TemplateCommentResponse value and converts it to and from JSON with Gson.
 * The nested adapter writes the common keys rt, last_id and message, followed by two comment
 * arrays under hot_comments and comments. Reading matches keys in any order and skips unknown
 * ones. Members that are missing or null keep their defaults, so either list can come back null.
 * The values then go to the package-private constructor.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_TemplateCommentResponse extends $AutoValue_TemplateCommentResponse {

  AutoValue_TemplateCommentResponse(
        final boolean rt,
        final Long lastId,
        final String message,
        final List<Comment> hotComments,
        final List<Comment> comments) {
    super(rt, lastId, message, hotComments, comments);
  }

  /**
   * Gson adapter for TemplateCommentResponse. The two list properties share the same element type
   * but each has its own delegate field, resolved once at construction.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TemplateCommentResponse> {
    private final TypeAdapter<Boolean> rtAdapter;
    private final TypeAdapter<Long> lastIdAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<List<Comment>> hotCommentsAdapter;
    private final TypeAdapter<List<Comment>> commentsAdapter;
    private boolean rt = false;
    private Long lastId = null;
    private String message = null;
    private List<Comment> hotComments = null;
    /**
     * Default for both comment lists. A response without hot_comments or comments yields null for
     * that list rather than an empty list.
     */
    private List<Comment> comments = null;

    public GsonTypeAdapter(Gson gson) {
      this.rtAdapter = gson.getAdapter(Boolean.class);
      this.lastIdAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      // The cast is needed because getParameterized returns a wildcard-typed token. Gson uses it
      // to find the Comment element adapter despite generic erasure.
      this.hotCommentsAdapter = (TypeAdapter<List<Comment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Comment.class));
      this.commentsAdapter = (TypeAdapter<List<Comment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Comment.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, TemplateCommentResponse object) throws IOException {
      // A null response becomes the JSON null literal, and read maps that literal back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rt");
      rtAdapter.write(jsonWriter, object.isRt());
      jsonWriter.name("last_id");
      lastIdAdapter.write(jsonWriter, object.getLastId());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("hot_comments");
      hotCommentsAdapter.write(jsonWriter, object.getHotComments());
      jsonWriter.name("comments");
      commentsAdapter.write(jsonWriter, object.getComments());
      jsonWriter.endObject();
    }

    @Override
    public TemplateCommentResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean rt = this.rt;
      Long lastId = this.lastId;
      String message = this.message;
      // Each read starts from the seed fields and works on locals, so nothing from one parse
      // carries over into the next.
      List<Comment> hotComments = this.hotComments;
      List<Comment> comments = this.comments;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null is consumed before the switch, so {"comments":null} leaves comments at its
        // null default and rt can never receive an unboxed null.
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
          case "hot_comments": {
            hotComments = hotCommentsAdapter.read(jsonReader);
            break;
          }
          case "comments": {
            comments = commentsAdapter.read(jsonReader);
            break;
          }
          // Unknown keys have their values skipped whole, so extra server fields don't break
          // parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Both lists are passed exactly as parsed, null or not. For example,
      // {"rt":true,"comments":[]} gives hotComments null and an empty comments list.
      return new AutoValue_TemplateCommentResponse(rt, lastId, message, hotComments, comments);
    }
  }
}

/*
 * Immutable holder for a message page answer: a success flag, an optional last id, an optional
 * text message and an optional list of Message items. equals and hashCode cover all four fields.
 * Nulls are handled, so two answers whose fields are all null except the flag still compare equal
 * when the flags agree.
 */
package com.torbelor.model.message;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_MessageResponse extends MessageResponse {

  private final boolean resultOk;
  private final Long lastId;
  private final String message;
  private final List<Message> messages;

  /**
   * lastId, message and messages may be null; a failure answer has no "messages".
   */
  $AutoValue_MessageResponse(
      boolean resultOk,
      @Nullable Long lastId,
      @Nullable String message,
      @Nullable List<Message> messages) {
    this.resultOk = resultOk;
    this.lastId = lastId;
    this.message = message;
    this.messages = messages;
  }

  @SerializedName("last_id")
  @Nullable
  @Override
  public Long getLastId() {
    return lastId;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public boolean isResultOk() {
    return resultOk;
  }

  /**
   * Hands back the stored list reference directly. It is null when the answer was built without
   * messages.
   */
  @Override
  public List<Message> getMessages() {
    return messages;
  }

  @Override
  public String toString() {
    // Shows resultOk under the label rt, matching its JSON key, so logged output lines up with the
    // raw response.
    return "MessageResponse{"
        + "rt=" + resultOk + ", "
        + "lastId=" + lastId + ", "
        + "message=" + message + ", "
        + "messages=" + messages
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageResponse) {
      MessageResponse that = (MessageResponse) o;
      // Null-aware comparison for the nullable fields. messages uses List.equals, which is
      // order-sensitive.
      return ((this.resultOk == that.isResultOk()))
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.messages == null) ? (that.getMessages() == null) : this.messages.equals(that.getMessages()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Mixes in 1231 or 1237 for the flag, as Boolean.hashCode does. Null fields add 0, so two
    // answers differing only by null versus absent content hash alike exactly when they are equal.
    h ^= this.resultOk ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : this.lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (messages == null) ? 0 : this.messages.hashCode();
    return h;
  }

}

/*
 * Reply carrying a list of word strings plus the shared success flag, optional paging id and
 * optional message. Equality and hashing cover all four values.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_HotWordsResponse extends HotWordsResponse {

  private final boolean success;
  private final Long lastId;
  private final String message;
  private final java.util.List<String> words;

  $AutoValue_HotWordsResponse(
      boolean success,
      @Nullable Long lastId,
      @Nullable String message,
      java.util.List<String> words) {
    this.success = success;
    this.lastId = lastId;
    this.message = message;
    if (words == null) {
      // Only words is mandatory; a null list stops construction with "Null words".
      throw new NullPointerException("Null words");
    }
    this.words = words;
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
  public boolean isSuccess() {
    return success;
  }

  @Override
  public java.util.List<String> getWords() {
    return words;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching is against the HotWordsResponse interface through its getters, so equal values
    // compare equal whatever the concrete class. Word lists are compared by List.equals, so order
    // matters.
    if (o instanceof HotWordsResponse) {
      HotWordsResponse that = (HotWordsResponse) o;
      return (this.success == that.isSuccess())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.words.equals(that.getWords()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in a fixed order, so swapping two fields' values generally changes the
    // hash. A false success contributes 1237 and a true one contributes 1231.
    int h = 1;
    h *= 1000003;
    h ^= this.success ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= words.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // success appears as rt in the printed form.
    return "HotWordsResponse{"
         + "rt=" + success + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "words=" + words
        + "}";
  }

}

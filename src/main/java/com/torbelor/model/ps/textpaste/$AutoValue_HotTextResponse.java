/*
 * Immutable value holder for the hot text response. The fields are set once in the constructor and
 * returned by the accessors, and equals, hashCode and toString are derived from all three.
 */
package com.torbelor.model.ps.textpaste;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_HotTextResponse extends HotTextResponse {

  private final boolean success;
  private final String message;
  private final List<String> texts;

  $AutoValue_HotTextResponse(
      boolean success,
      @Nullable String message,
      @Nullable List<String> texts) {
    this.success = success;
    this.message = message;
    this.texts = texts;
  }

  @Override
  public boolean success() {
    return success;
  }

  @Nullable
  @Override
  public String message() {
    return message;
  }

  @Nullable
  @Override
  public List<String> texts() {
    return texts;
  }

  @Override
  public String toString() {
    return "HotTextResponse{"
        + "success=" + success + ", "
        + "message=" + message + ", "
        + "texts=" + texts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any HotTextResponse through its accessors, treating two null messages or
    // two null lists as equal.
    if (o instanceof HotTextResponse) {
      HotTextResponse that = (HotTextResponse) o;
      return (this.success == that.success())
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && ((this.texts == null) ? (that.texts() == null) : this.texts.equals(that.texts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false. Each field is mixed
    // in after multiplying the running value by 1000003.
    h ^= this.success ? 1231 : 1237;
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (texts == null) ? 0 : this.texts.hashCode();
    return h;
  }
}

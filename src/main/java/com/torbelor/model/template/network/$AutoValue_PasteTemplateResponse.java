/*
 * Reply describing paste items together with text styling: the PasteItem list, a text colour, a
 * default text and a text border colour, plus the shared success, paging id and message. JSON keys
 * word, color and border_color map onto the default text and the two colours. Every one of the
 * four content values is required, and all seven values take part in equality and hashing.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.ps.imagepaste.PasteItem;

import java.util.List;

abstract class $AutoValue_PasteTemplateResponse extends PasteTemplateResponse {

  private final boolean success;
  private final Long lastId;
  private final String message;
  private final List<PasteItem> pasters;
  private final String textColor;
  private final String defaultText;
  private final String textBorderColor;

  $AutoValue_PasteTemplateResponse(
      boolean success,
      @Nullable Long lastId,
      @Nullable String message,
      List<PasteItem> pasters,
      String textColor,
      String defaultText,
      String textBorderColor) {
    this.success = success;
    this.lastId = lastId;
    this.message = message;
    // The checks run in parameter order, so when several values are null the exception names the
    // first of pasters, textColor, defaultText and textBorderColor.
    if (pasters == null) {
      throw new NullPointerException("Null pasters");
    }
    this.pasters = pasters;
    if (textColor == null) {
      throw new NullPointerException("Null textColor");
    }
    this.textColor = textColor;
    if (defaultText == null) {
      throw new NullPointerException("Null defaultText");
    }
    this.defaultText = defaultText;
    if (textBorderColor == null) {
      throw new NullPointerException("Null textBorderColor");
    }
    this.textBorderColor = textBorderColor;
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

  /**
   * The JSON key is word, not defaultText.
   */
  @SerializedName("word")
  @Override
  public String getDefaultText() {
    return defaultText;
  }

  @Override
  public List<PasteItem> getPasters() {
    return pasters;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PasteTemplateResponse) {
      PasteTemplateResponse that = (PasteTemplateResponse) o;
      // The colours and default text are compared as plain strings, so two colour spellings of the
      // same shade count as different.
      return (this.success == that.isSuccess())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.pasters.equals(that.getPasters()))
           && (this.textColor.equals(that.getTextColor()))
           && (this.defaultText.equals(that.getDefaultText()))
           && (this.textBorderColor.equals(that.getTextBorderColor()));
    }
    return false;
  }

  /**
   * Read from border_color in the JSON.
   */
  @SerializedName("border_color")
  @Override
  public String getTextBorderColor() {
    return textBorderColor;
  }

  @SerializedName("color")
  @Override
  public String getTextColor() {
    return textColor;
  }

  @Override
  public int hashCode() {
    // The seven fields are mixed in constructor order; each step multiplies by 1000003, wrapping
    // on overflow, then XORs the next field's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.success ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= pasters.hashCode();
    h *= 1000003;
    h ^= textColor.hashCode();
    h *= 1000003;
    h ^= defaultText.hashCode();
    h *= 1000003;
    h ^= textBorderColor.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The success flag prints as rt.
    return "PasteTemplateResponse{"
         + "rt=" + success + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "pasters=" + pasters + ", "
         + "textColor=" + textColor + ", "
         + "defaultText=" + defaultText + ", "
         + "textBorderColor=" + textBorderColor
        + "}";
  }

}

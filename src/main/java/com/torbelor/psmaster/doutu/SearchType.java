/*
 * Kinds of search result, each with a drawable resource for its icon and a display label; the
 * search screens tag analytics events with these values.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.psmaster.R;

import java.io.Serializable;

public enum SearchType implements Serializable {
  TOPIC(R.drawable.search_topic_icon, "帖子"),
  TEMPLATE(R.drawable.search_template_icon, "模板"),
  EMOTION_PACK(R.drawable.search_emotion_pack_icon, "表情包");

  public final int icon;
  public final String text;

  SearchType(int icon, String text) {
    this.icon = icon;
    this.text = text;
  }
}

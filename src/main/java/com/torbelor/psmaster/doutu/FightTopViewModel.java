/*
 * List item for the top row of the fight home screen; bindViewHolder does no work here.
 * getDotVisibility reads the flag from prefs on each call, and a missing key counts as false,
 * giving GONE.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.torbelor.psmaster.R;

/**
 * 斗图首页顶部一行。prefs（"newBestTopic"）里 "hasNew" 为 true 时显示新内容的小红点
 */
public class FightTopViewModel implements IBuguaListItem {
  private final Context context;
  private final SharedPreferences prefs;

  public FightTopViewModel(Context context, SharedPreferences prefs) {
    this.context = context;
    this.prefs = prefs;
  }

  @Override
  public int getViewType() {
    return R.id.vm_fight_top;
  }

  @Override
  public void bindViewHolder(BuguaViewHolder holder) {
  }

  public int getDotVisibility() {
    return prefs.getBoolean("hasNew", false) ? View.VISIBLE : View.GONE;
  }
}

/*
 * Header row for one template group. FightFragment hands it the group's whole template list and
 * makes it visible only when the group has more than six templates. A click then serializes that
 * list to JSON with Gson and opens the group screen with it; while not visible, clicks do nothing.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.google.gson.Gson;
import com.torbelor.psmaster.R;

import java.util.List;

public class FightGroupNameViewModel extends BaseObservable implements IBuguaListItem {
  private final Context context;
  private final String groupName;
  private boolean visible;
  /**
   * The whole group across all loaded pages; null until setTemplates is called.
   */
  private List<MakeModuleRjo.Template> templates;

  public FightGroupNameViewModel(Context context, String groupName) {
    this.context = context;
    this.groupName = groupName;
  }

  @Override
  public int getViewType() {
    return R.id.vm_fight_group_name;
  }

  @Override
  public void bindViewHolder(BuguaViewHolder holder) {
  }

  public void onHeaderClick(View view) {
    if (!visible) {
      return;
    }

    if (templates != null && templates.size() > 0) {
      final Gson gson = new Gson();
      String allTemplatesJson = gson.toJson(templates);

      context.startActivity(new TemplateGroupActivityIntentBuilder(
          groupName, -1L, false, true, allTemplatesJson
      ).build(context));
    }
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public String getGroupName() {
    return groupName;
  }

  @Bindable
  public int getVisibility() {
    // Read by data binding when the row is bound.
    return visible ? View.VISIBLE : View.GONE;
  }

  public void setTemplates(List<MakeModuleRjo.Template> templates) {
    this.templates = templates;
  }
}

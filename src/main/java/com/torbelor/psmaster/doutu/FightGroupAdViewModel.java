/*
 * Row model for an ad placed in the template feed. It holds the ad's title, link and decoration
 * URLs and display flags, exposes them as values for its layout, and forwards exposure and clicks
 * to the IModuleAdMethod it is given. Exposure is reported on every bind, so a row that is bound
 * again reports again.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.torbelor.psmaster.R;

public class FightGroupAdViewModel implements IBuguaListItem {
  private Context context;
  private final String title;
  private final boolean isPrimary;
  private final boolean highlighted;
  private final String linkUrl;
  private final String decoUrl;
  private final IModuleAdMethod adMethod;
  private final int adId;

  public FightGroupAdViewModel(Context context, int id, String title, boolean isPrimary,
      boolean highlighted, String linkUrl, String decoUrl, IModuleAdMethod adMethod) {
    this.context = context;
    this.adId = id;
    this.title = title;
    this.isPrimary = isPrimary;
    this.highlighted = highlighted;
    this.linkUrl = linkUrl;
    this.decoUrl = decoUrl;

    this.adMethod = adMethod;
  }

  @Override public int getViewType() {
    return R.id.vm_fight_ad;
  }

  @Override public void bindViewHolder(BuguaViewHolder holder) {
    adMethod.onAdExposure(holder.itemView);
  }

  public Uri getLinkUri() {
    return Uri.parse(linkUrl);
  }

  public String getTitle() {
    return title;
  }

  public int getButtonColor() {
    Resources resources = context.getResources();
    return highlighted
        ? resources.getColor(R.color.model_head_green)
        : resources.getColor(R.color.model_head_yellow);
  }

  public int getPrimaryVisibility() {
    // This and getSecondaryVisibility are opposites, so exactly one of the primary and secondary
    // views shows.
    return isPrimary ? View.VISIBLE : View.GONE;
  }

  public Uri getDecoUri() {
    return Uri.parse(decoUrl);
  }

  public int getSecondaryVisibility() {
    return isPrimary ? View.GONE : View.VISIBLE;
  }

  public void onAdClick(View view) {
    // adId is widened to long for the callback.
    this.adMethod.onAdClick(this.adId, view);
  }

  public interface IModuleAdMethod {
    void onAdClick(long id, View adView);
    void onAdExposure(View view);
  }
}

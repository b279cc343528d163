/*
 * Adapts a TopicAd to the post card layout. Getters supply the card's text, image URIs and
 * visibilities, and exposure and click reporting go through the ITopicAdMethod passed in. Every
 * bind calls onAdExposure with the item view, so rebinding a recycled row reports again.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.torbelor.psmaster.R;

/**
 * 帖子样式的广告卡片：大图、标题、描述、小图；显示时上报曝光，点击上报点击
 */
public class TopicAdViewModel implements IBuguaListItem {
    private final TopicAd ad;
    private final Activity activity;
    private final ITopicAdMethod method;

    public TopicAdViewModel(TopicAd ad, Activity activity, ITopicAdMethod method) {
        this.ad = ad;
        this.activity = activity;
        this.method = method;
    }

    @Override
    public int getViewType() {
        return R.id.vm_topic_ad;
    }

    @Override
    public void bindViewHolder(BuguaViewHolder holder) {
        method.onAdExposure(holder.itemView);
    }

    public String getTitle() {
        return ad.getTitle();
    }

    public int getTitleVisibility() {
        // The title row is hidden when the title is null or empty.
        return TextUtils.isEmpty(ad.getTitle()) ? View.GONE : View.VISIBLE;
    }

    public String getDesc() {
        return ad.getDescription();
    }

    /**
     * deco1 and deco2 fill the author and count slots of the post layout.
     */
    public String getAuthor() {
        return ad.getDeco1();
    }

    public String getCount() {
        return ad.getDeco2();
    }

    public Uri getCoverUri() {
        return uri(ad.getImageUrl());
    }

    public Uri getImage1Uri() {
        return uri(ad.getIconUrl());
    }

    public int getImage1Visibility() {
        return TextUtils.isEmpty(ad.getIconUrl()) ? View.GONE : View.VISIBLE;
    }

    public Uri getImage2Uri() {
        // The ad supplies at most one small image, so slots two to four stay hidden and the second
        // has no URI.
        return null;
    }

    public int getImage2Visibility() {
        return View.GONE;
    }

    public int getImage3Visibility() {
        return View.GONE;
    }

    public int getImage4Visibility() {
        return View.GONE;
    }

    public void onClick(View view) {
        method.onAdClick(ad.getId(), view);
    }

    public boolean onLongClick(View view) {
        // Returns false, so a long press is not consumed.
        return false;
    }

    private static Uri uri(String url) {
        // A null or empty URL gives null rather than an empty Uri.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public interface ITopicAdMethod {
        void onAdClick(long topicAdId, View view);

        void onAdExposure(View view);
    }
}

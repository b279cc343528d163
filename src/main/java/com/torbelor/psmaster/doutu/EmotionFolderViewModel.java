/*
 * Binds an EmotionFolder to a folder list item: name, count text, visibility, four thumbnail URIs
 * and a permission icon. Each of the four thumbnail slots resolves to a server thumbnail, to a
 * locally generated thumbnail from ThumbnailManager when the thumbnail URI equals the original, or
 * to a numbered res: placeholder when the folder has fewer thumbnails. Clicks and the permission
 * popup go through onItemClick and showPermissionPopup.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemEmotionFolderBinding;

public class EmotionFolderViewModel implements IBuguaListItem {

  private EmotionFolder folder;

  private int thumbnailSize;

  private ThumbnailManager thumbnailManager;

  private boolean hidden;

  private Context context;

  /**
   * True only when the folder's thumbnail list has an entry at this index.
   */
  private boolean hasThumbnail(int index) {
    return folder.getThumbnails().size() > index;
  }

  @Override public int getViewType() {
    return R.id.vm_emotion_folder;
  }

  @Override
  public void bindViewHolder(BuguaViewHolder holder) {
    ItemEmotionFolderBinding binding = (ItemEmotionFolderBinding) holder.getBinding();
  }

  public String getName() {
    return folder.getName();
  }

  public int getVisibility() {
    // When hidden the item collapses with GONE, so it takes no layout space.
    return hidden ? View.GONE : View.VISIBLE;
  }

  public String getCountText() {
    // The folder's stored count, not the number of loaded emotions.
    return folder.getCount() + "";
  }

  public int getThumbnailSize() {
    return thumbnailSize;
  }

  public Uri getFirstThumbnail() {
    return getThumbnailUri(0);
  }

  public Uri getSecondThumbnail() {
    return getThumbnailUri(1);
  }

  public Uri getThirdThumbnail() {
    return getThumbnailUri(2);
  }

  public Uri getFourthThumbnail() {
    return getThumbnailUri(3);
  }

  private Uri getPlaceholderUri(int index) {
    // Each slot 0 to 3 gets its own drawable as a res-scheme URI whose path is the resource id;
    // any other index gives null.
    switch (index) {
      case 0: {
        return new Uri.Builder().scheme("res")
            .path(String.valueOf(R.drawable.empty_emotion_1)).build();
      }

      case 1: {
        return new Uri.Builder().scheme("res")
            .path(String.valueOf(R.drawable.empty_emotion_2)).build();
      }

      case 2: {
        return new Uri.Builder().scheme("res")
            .path(String.valueOf(R.drawable.empty_emotion_3)).build();
      }

      case 3: {
        return new Uri.Builder().scheme("res")
            .path(String.valueOf(R.drawable.empty_emotion_4)).build();
      }

      default: {
        return null;
      }
    }
  }

  private Uri getThumbnailUri(int index) {
    if (hasThumbnail(index)) {
      // 缩略图地址与原图地址一样时，使用本地生成的缩略图
      Uri remoteUri = folder.getThumbnails().get(index).getThumbnailUri();
      if (folder.getThumbnails().get(index).getUri().equals(remoteUri)) {
        Logger.t("EmotionFolderViewModel").d("缩略图与原图一致，显示本地缩略图");
        return thumbnailManager.getLocalThumbnail(remoteUri, thumbnailSize, thumbnailSize);
      } else {
        Logger.t("EmotionFolderViewModel").d("显示服务器缩略图");
        return remoteUri;
      }
    }

    return getPlaceholderUri(index);
  }

  public Drawable getPermissionIcon() {
    // Permission 1 maps to the self icon and 2 to the follower icon; any other value gets a
    // transparent drawable, so nothing is drawn.
    switch (folder.getPermission()) {
      case 1: {
        return context.getResources().getDrawable(R.drawable.icon_folder_permission_self);
      }

      case 2: {
        return context.getResources().getDrawable(R.drawable.icon_folder_permission_follower);
      }

      default: {
        return new ColorDrawable(Color.TRANSPARENT);
      }
    }
  }

  public void showPermissionPopup(View anchor) {
    // The popup is created for the folder's current permission value and shown at the anchor.
    CustomPopupWindow.create(anchor, folder.getPermission()).show();
  }

  public void onItemClick(View view) {
    Toast.makeText(context, "？？？EmotionFolderViewModel", Toast.LENGTH_SHORT).show();
  }
}

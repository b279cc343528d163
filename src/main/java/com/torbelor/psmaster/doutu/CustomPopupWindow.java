/*
 * Small anchored popup that shows a folder-permission explanation as white text on a dark
 * background. create maps the permission code to a string resource and builds the window, and show
 * displays it below the anchor. Each instance holds its anchor, so the popup is tied to the view
 * it was made for.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbelor.psmaster.R;

/**
 * 表情文件夹权限说明的小弹窗，显示在图标下方，点外面关闭
 */
public class CustomPopupWindow {
  private final View anchor;
  private final PopupWindow popupWindow;

  /**
   * Private so that callers go through create, which chooses the text. The text view is built in
   * code and padded by 8dp on every side.
   */
  private CustomPopupWindow(View anchor, String text) {
    this.anchor = anchor;
    TextView textView = new TextView(anchor.getContext());
    textView.setText(text);
    textView.setTextColor(Color.WHITE);
    textView.setBackgroundColor(0xCC333333);
    int padding = DisplayUtil.dpToPx(8, anchor.getContext());
    textView.setPadding(padding, padding, padding, padding);
    popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // The popup is focusable (the true above), touches outside it count, and the window has a
    // transparent background drawable; together these let a touch outside close it.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * permission 与 EmotionFolder 一致：1 仅自己可见，2 仅粉丝可见，其他为公开
   */
  public static CustomPopupWindow create(View anchor, int permission) {
    // For example, permission 1 gives the self-only string, 2 the followers string, and any other
    // value, such as 0 or 3, gives the public string.
    int text;
    switch (permission) {
      case 1:
        text = R.string.folder_permission_self;
        break;
      case 2:
        text = R.string.folder_permission_follower;
        break;
      default:
        text = R.string.folder_permission_public;
    }
    return new CustomPopupWindow(anchor, anchor.getContext().getString(text));
  }

  public void show() {
    // Drops the popup just below the anchor, aligned to the anchor's left edge.
    popupWindow.showAsDropDown(anchor);
  }
}

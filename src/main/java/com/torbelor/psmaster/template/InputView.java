/*
 * Provides the reply input bar: a text field, a clear-text button, an image slot and a send
 * button. Newlines are stripped as the user types, and send is enabled only when there is text or
 * an attached image. Image picking and sending go through the Callback; the caller passes the
 * chosen image back through setImage and resets the bar with clearInput.
 */
package com.torbelor.psmaster.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelor.model.util.BitmapUtil;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.util.KeyboardUtil;

public class InputView extends LinearLayout {
  @Bind(R.id.edit) EditText mEditText;
  @Bind(R.id.delete) View mDeleteView;
  @Bind(R.id.image) ImageView mImage;
  @Bind(R.id.send) View mSend;
  @Bind(R.id.delete_image) View mDeleteImage;
  /**
   * Null when no image is attached; a non-empty path alone is enough to enable send.
   */
  private String imagePath;
  private Callback callback;

  public InputView(Context context) {
    this(context, null);
  }

  public InputView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER_VERTICAL);
    setBackgroundColor(0xfff5f3ee);
    inflate(context, R.layout.input, this);
    ButterKnife.bind(this);

    mEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // 去掉输入中的换行符
        for (int i = s.length(); i > 0; i--) {
          if (i <= s.length() && s.subSequence(i - 1, i).toString().equals("\n")) {
            s.replace(i - 1, i, "");
          }
        }
        
        // INVISIBLE rather than GONE keeps the button's space, so the text field does not change
        // width.
        if (s.length() == 0) {
          mDeleteView.setVisibility(INVISIBLE);
        } else {
          mDeleteView.setVisibility(VISIBLE);
        }

        updateSendButton();
      }
    });
  }

  private void updateSendButton() {
    mSend.setEnabled(hasContent());
  }

  public String getText() {
    return mEditText.getText().toString();
  }

  /**
   * Puts the image slot back to its add-image icon at natural size, then rechecks whether send
   * should stay enabled.
   */
  private void clearImage() {
    this.imagePath = null;
    mDeleteImage.setVisibility(GONE);
    mImage.setImageResource(R.drawable.icon_image);

    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mImage.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    updateSendButton();
  }

  private boolean hasContent() {
    return !TextUtils.isEmpty(mEditText.getText().toString())
          || !TextUtils.isEmpty(imagePath);
  }

  public void hideKeyboard() {
    KeyboardUtil.hideKeyboard(getContext(), mEditText);
  }

  public interface Callback {
    void onAddImage();

    void onSend(String text, String imagePath);
  }

  @OnClick(R.id.delete)
  void onDeleteClick() {
    mEditText.setText("");
  }

  @OnClick(R.id.image)
  void onImageClick() {
    if (callback != null) {
      callback.onAddImage();
    }
  }

  public void showKeyboard() {
    // Posted so focus and the keyboard request run after the view has been laid out and attached.
    post(new Runnable() {
      @Override
      public void run() {
        mEditText.requestFocus();
        KeyboardUtil.showKeyboard(getContext(), mEditText);
      }
    });
  }

  @OnClick(R.id.send)
  void onSendClick() {
    if (callback != null) {
      // Passes the current text and image path without clearing them; the caller resets the bar
      // with clearInput.
      callback.onSend(mEditText.getText().toString(), imagePath);
    }
  }

  @OnClick(R.id.delete_image)
  void onDeleteImageClick() {
    clearImage();
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public void setHint(String hint) {
    mEditText.setHint(hint);
  }

  /**
   * Decodes the image sampled to the slot's current size, then sets the slot to the image's aspect
   * ratio with its longer side at 38dp. For example, a 400x200 bitmap gives 38dp by 19dp.
   */
  public void setImage(String image) {
    imagePath = image;
    final Bitmap bitmap =
        BitmapUtil.decodeSampled(imagePath, mImage.getWidth(), mImage.getHeight());
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) mImage.getLayoutParams();
    float width;
    float height;

    if (bitmap.getWidth() > bitmap.getHeight()) {
      width = SizeUtil.dpToPx(38, getContext());
      height = width * bitmap.getHeight() / bitmap.getWidth();
    } else {
      height = SizeUtil.dpToPx(38, getContext());
      width = height * bitmap.getWidth() / bitmap.getHeight();
    }

    layoutParams.width = (int) width;
    layoutParams.height = (int) height;
    mImage.requestLayout();

    // The bitmap and delete button are shown in a post, after the layout request for the new size
    // has been queued.
    mImage.post(new Runnable() {
      @Override
      public void run() {
        mImage.setImageBitmap(bitmap);
        mDeleteImage.setVisibility(VISIBLE);
      }
    });

    updateSendButton();
  }

  public void clearInput() {
    clearImage();
    mEditText.setText("");
  }
}

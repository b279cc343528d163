/*
 * Hosts SelectMorePicFragment for picking images and returns the chosen paths to the caller. The
 * intent supplies maxCount, a single-image flag and an initial list. The fragment reports back
 * through IBtnChangeHandler to update the submit button's label, background and enabled state, and
 * can start submission through clickSubmit. Back navigation first steps through the fragment's
 * levels and finishes the activity only at the root.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelor.psmaster.R;

import java.util.ArrayList;

public class SelectMorePicActivity extends UmengActionBarActivity
    implements SelectMorePicFragment.IBtnChangeHandler {
  private SelectMorePicFragment fragment;
  private TextView submitButton;
  private boolean singleImage;
  private int maxCount;

  @Override
  public void updateCount(int count) {
    if (singleImage) {
      submitButton.setVisibility(View.GONE);

      return;
    }
    submitButton.setText(getString(R.string.select_pic_done_count, count, maxCount));
  }

  @Override
  public void setSubmitBackground(int drawRes) {
    submitButton.setBackgroundResource(drawRes);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Falls back to 4 when the caller set no limit, the same value the two-argument newIntent
    // passes.
    maxCount = getIntent().getIntExtra("maxCount", 4);
    setContentView(R.layout.activity_pick_image);
    singleImage = getIntent().getBooleanExtra("singleImage", false);
    ArrayList<String> alreadySelectedImageList = getIntent().getStringArrayListExtra("img_list");
    fragment = SelectMorePicFragment.newInstance(alreadySelectedImageList, singleImage, maxCount);
    if (singleImage) {
      fragment.r(false);
    }
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();

    submitButton = (TextView) findViewById(R.id.btn_submit);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // An empty selection only shows a toast and keeps the activity open; otherwise the paths
        // go back under img_list with RESULT_OK.
        if (fragment.getSelectedImages().size() == 0) {
          Toast.makeText(SelectMorePicActivity.this, "还没有选择图片", Toast.LENGTH_SHORT).show();
          return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("img_list", fragment.getSelectedImages());
        setResult(RESULT_OK, data);
        finish();
      }
    });
    findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (fragment.isRootLevel()) {
          finish();
        } else {
          fragment.goBack();
        }
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed whenever the fragment is below its root level. Only the first key event of
    // a held press steps back, so holding the key does not climb several levels.
    if (keyCode == KeyEvent.KEYCODE_BACK && !fragment.isRootLevel()) {
      if (event.getRepeatCount() == 0) {
        fragment.goBack();
      }

      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void clickSubmit() {
    // Runs the same empty check and result path as tapping the button.
    submitButton.performClick();
  }

  public static Intent newIntent(Context context, boolean singleImage) {
    return newIntent(context, singleImage, 4);
  }

  public static Intent newIntent(Context context, boolean singleImage, int maxCount) {
    Intent intent = new Intent(context, SelectMorePicActivity.class);
    intent.putExtra("singleImage", singleImage);
    // Starts with an empty list under img_list, so getStringArrayListExtra in onCreate gets a list
    // rather than null.
    intent.putExtra("img_list", new ArrayList<String>());
    intent.putExtra("maxCount", maxCount);

    return intent;
  }

  @Override
  public void setSubmitEnabled(boolean enabled) {
    submitButton.setEnabled(enabled);
  }
}

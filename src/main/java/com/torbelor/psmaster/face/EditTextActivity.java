/*
 * Full-screen text editor paired with a hot-text panel. The starting text comes from the launch
 * intent, hot-text taps replace the editor's contents, and tapping the empty area returns the text
 * as the "result" extra with RESULT_OK. A keyboard listener on the root layout reports when the
 * soft keyboard shows or hides: the first show sizes the hot-text panel, and every report updates
 * the mode flag and button icon. The mode button hides the keyboard when it is believed open and
 * requests it otherwise, leaving the flag itself to the listener callbacks.
 */
package com.torbelor.psmaster.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.util.KeyboardHeightCache;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.hottext.HotTextFragment;
import com.torbelor.psmaster.hottext.HotTextViewModel;

import javax.inject.Inject;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

/**
 * 热门文字编辑页
 */
@IntentBuilder
public class EditTextActivity extends BaseNoFragmentActivity
    implements HotTextViewModel.ITextClickListener, SizeUtil.OnKeyboardChangeListener {

  /**
   * Injected in preInit and handed to the keyboard listener in onContentReady.
   */
  @Inject
  KeyboardHeightCache keyboardHeightCache;
  @Bind(R.id.editText)
  EditText editText;
  @Bind(R.id.root)
  View root;
  @Bind(R.id.btnChangeMode)
  ImageView btnChangeMode;
  @Bind(R.id.hotTextContainer)
  FrameLayout hotTextContainer;
  @Extra
  String text;

  private SizeUtil.KeyboardListener keyboardListener;
  /**
   * True while the keyboard is believed open; only the keyboard callbacks change it, through
   * setKeyboardMode.
   */
  private boolean keyboardMode = true;
  /**
   * Limits the panel resize to the first keyboard show.
   */
  private boolean heightApplied = false;

  private void setKeyboardMode(boolean keyboardMode) {
    this.keyboardMode = keyboardMode;
    btnChangeMode.setImageResource(keyboardMode ? R.drawable.btn_keyboard : R.drawable.btn_text);
  }

  @Override
  protected void createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    inflater.inflate(R.layout.activity_edit_text, container, true);

    // Skips adding when the fragment manager has already restored the panel, which avoids a
    // duplicate.
    if (getSupportFragmentManager().findFragmentById(R.id.hotTextContainer) == null) {
      HotTextFragment hotTextFragment = new HotTextFragment();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.hotTextContainer, hotTextFragment);
      transaction.commit();
    }
  }

  @Override
  protected void preInit() {
    // Injects keyboardHeightCache and sets up the hot-text component with this activity, an
    // ITextClickListener, so taps reach onTextClick.
    ComponentManager.getInstance().getApplicationComponent().inject(this);
    ComponentManager.getInstance().obtainHotTextComponent(this);
  }

  @Override
  public void onKeyboardShown(int i, int bottom) {
    // The panel takes the reported bottom value as its height only once: a first report of 800
    // fixes the panel at 800 for every later show.
    if (!heightApplied) {
      final ViewGroup.LayoutParams params = hotTextContainer.getLayoutParams();
      params.height = bottom;
      hotTextContainer.setLayoutParams(params);
      heightApplied = true;
    }

    setKeyboardMode(true);
  }

  @Override
  public void onContentReady() {
    super.onContentReady();
    // Kept in a field so onDestroy can remove the same instance.
    keyboardListener = new SizeUtil.KeyboardListener(keyboardHeightCache, root, this);

    root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
  }

  @Override
  public void onTextClick(String text) {
    // Replaces whatever the user typed with the tapped hot text.
    editText.setText("");
    editText.append(text);
  }

  @Override
  protected void releaseResources() {
    ComponentManager.getInstance().clearHotTextComponent();
  }

  @OnClick(R.id.btnChangeMode)
  public void changeModeClick(View v) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    if (keyboardMode) {
      imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
    } else {
      imm.showSoftInput(editText, 0);
    }
  }

  @OnClick(R.id.btnClear)
  public void clearClick(View v) {
    editText.setText("");
  }

  @Override
  public void onKeyboardHidden(int i) {
    setKeyboardMode(false);
  }

  @OnClick(R.id.empty)
  public void emptyClick(View v) {
    Intent intent = new Intent();
    // The caller reads the edited text from the "result" extra.
    intent.putExtra("result", editText.getText().toString());
    this.setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    //noinspection deprecation
    root.getViewTreeObserver()
        .removeGlobalOnLayoutListener(keyboardListener);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Extras must be injected before text is used; a missing "text" key leaves the editor with
    // null text.
    EditTextActivityIntentBuilder.injectExtras(getIntent(), this);
    editText.setText(text);
  }
}

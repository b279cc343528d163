/*
 * Edits one selected text sticker (its text, text color, background color and border) and shows a
 * live preview bitmap. The paste-pic board's selection stream sets textPastePic, and
 * bindTextPasteData then re-announces the bound properties and rewires the text watcher. Color
 * bars, the border toggle and hot-text taps write back into that same object and ask the binding
 * to redraw the preview. The inner ViewModel reads fragment state directly and switches among
 * keyboard, hot-text and style tabs, kept in step with the soft keyboard by a global layout
 * listener. Injection in onCreate must come before the ViewModel is built, and inflateContentView
 * needs both that ViewModel and the adapter.
 */
package com.torbelor.psmaster.smearphoto;

import android.app.Activity;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.android.databinding.library.baseAdapters.BR;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITextPastePic;
import com.torbelor.model.ps.textpaste.HotTextResponse;
import com.torbelor.model.ps.textpaste.ITextService;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.model.util.KeyboardHeightCache;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.dagger.component.TextEditComponent;
import com.torbelor.psmaster.databinding.FragmentTextEditBinding;
import com.torbelor.psmaster.util.ColorBarUtil;
import com.torbelor.psmaster.view.ColorBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 文字编辑页面
 * notifyPropertyChanged 的参数为数据绑定生成的属性 id
 */
public class TextEditFragment extends BaseFragment implements ColorBar.IColorCursorPositionCallback,
    HotTextViewModel.HotTextClickListener {
  @Inject
  IPastePicBoard pastePicBoard;

  @Inject
  ApiService apiService;

  /**
   * Set only from the board's selection stream; it is null until the first selection arrives,
   * which every ViewModel getter and callback checks.
   */
  @Nullable
  private ITextPastePic textPastePic;

  @Inject
  KeyboardHeightCache keyboardHeightCache;

  private FragmentTextEditBinding binding;
  /**
   * Created in onCreate and bound in inflateContentView; it reads this fragment's fields directly,
   * so changes show only after notifyPropertyChanged.
   */
  private ViewModel viewModel;
  /**
   * 是否正在拾取颜色
   */
  private boolean pointChosen;

  /**
   * 根视图在窗口中的左上角坐标 (x, y)
   */
  private int windowX;
  private int windowY;

  /**
   * 颜色拾取指示点宽和高
   */
  private int panelWidth;
  private int panelHeight;

  /**
   * 被拾取点的坐标
   */
  private int pointX;
  private int pointY;

  /**
   * 当前选择的颜色
   */
  private int selectedColor;

  /**
   * 监听键盘出现和隐藏
   */
  private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

  /**
   * Built in onCreate before the view exists, then filled with HotTextViewModel items when the
   * hot-text request succeeds.
   */
  private BuguaRecyclerViewAdapter hotTextAdapter;

  /**
   * The watcher currently attached to textInput, kept so bindTextPasteData can detach it before
   * replacing the text.
   */
  private TextWatcher textWatcher;

  /**
   * 获取到选中的文字贴图后刷新绑定属性，并监听文字输入
   */
  private void bindTextPasteData() {
    // The getters read textPastePic live, so after a new selection each bound property is
    // re-announced to make the views query it again.
    viewModel.notifyPropertyChanged(BR.bgColor);

    viewModel.notifyPropertyChanged(BR.bgTransparent);
    viewModel.notifyPropertyChanged(BR.bgTransparent);
    viewModel.notifyPropertyChanged(BR.txtColor);

    viewModel.notifyPropertyChanged(BR.txtTransparentIndicatorVisibility);
    viewModel.notifyPropertyChanged(BR.txtTransparentIndicatorRes);
    viewModel.notifyPropertyChanged(BR.borderChecked);

    viewModel.notifyPropertyChanged(BR.previewBitmap);
    viewModel.notifyPropertyChanged(BR.bgColorIndicatorVisibility);
    viewModel.notifyPropertyChanged(BR.bgTransparentIndicatorVisibility);

    viewModel.notifyPropertyChanged(BR.bgTransparentIndicatorRes);

    if(textPastePic != null) {
      // The old watcher must go first: it reads the textPastePic field, which already points at
      // the new selection, so setText("") would otherwise overwrite the new sticker's text with an
      // empty string before the next line reads it back.
      binding.textInput.removeTextChangedListener(textWatcher);
      binding.textInput.setText("");
      binding.textInput.append(textPastePic.getText());
      // From here on every edit, including those from onTextClicked and onClearClick, is copied
      // into the sticker and triggers a preview redraw.
      binding.textInput.addTextChangedListener(textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          textPastePic.setText(s.toString());
          viewModel.notifyPropertyChanged(BR.previewBitmap);
        }
      });
    }
  }

  /**
   * Shows or hides the soft keyboard for whichever view has focus; it does nothing while the
   * fragment is detached or when nothing is focused.
   */
  private void setKeyboardVisible(boolean visible) {
    Activity activity = getActivity();
    if(activity == null) {
      return;
    }

    View currentView = activity.getCurrentFocus();
    if(currentView == null) {
      return;
    }

    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if(visible) {
      imm.showSoftInput(currentView, 0);
    } else {
      imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
    }
  }

  /**
   * Requests the hot-text list on the io scheduler and delivers it on the main thread. Each string
   * becomes a HotTextViewModel with this fragment as its listener, so a tap lands in
   * onTextClicked.
   */
  private void updateLoadState() {
    addSubscription(
        apiService.getService(ITextService.class).getHotTextResponse()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<HotTextResponse>() {
              @Override
              public void call(HotTextResponse hotTextResponse) {
                if(hotTextResponse.success()) {
                  List<HotTextViewModel> vms = new ArrayList<>();
                  for(String text : hotTextResponse.texts()) {
                    vms.add(new HotTextViewModel(text, TextEditFragment.this));
                  }

                  hotTextAdapter.setItems(vms);
                } else {
                  // An unsuccessful response becomes an exception carrying the server message,
                  // which the subscriber hands to the error action below, where it is only logged;
                  // the list keeps its previous items.
                  throw new IllegalStateException(hotTextResponse.message());
                }
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                Logger.t("TextEditFragment").e(throwable, "Get hot text.");
              }
            })
    );
  }

  /**
   * Both color bars report here when their cursor is let go; clearing pointChosen makes
   * getPanelVisibility return INVISIBLE.
   */
  @Override
  public void onCursorRelease() {
    pointChosen = false;
    viewModel.notifyPropertyChanged(BR.cursorVisibility);
  }

  /**
   * The bottom tabs; ViewModel.tab holds the current one and stays null until a tab is first
   * chosen.
   */
  enum TabType {
    KEYBOARD,
    HOT_TEXT,
    STYLE,
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection is skipped when ComponentManager holds no text-edit component, leaving the
    // injected fields null. The ViewModel is built afterwards because its constructor reads
    // keyboardHeightCache and falls back to 0 when that field is null.
    TextEditComponent component = ComponentManager.getInstance().getTextEditComponent();
    if(component != null) {
      component.inject(this);
    }

    viewModel = new ViewModel();
    BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(
        LayoutInflater.from(getActivity()));
    builder.addLayout(R.layout.item_smear_hot_text, 174);
    hotTextAdapter = builder.build();
  }

  @Override
  public void onDestroy() {
    // Removes the keyboard listener added in inflateContentView, so it stops driving the ViewModel
    // once the fragment is destroyed.
    binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
    super.onDestroy();
  }

  @Override
  public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A one-shot listener that removes itself on first layout. It records where the root sits in
    // the window and the picker indicator's size, which getPointX and getPointY need to turn
    // window coordinates into positions inside this view.
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);

        int[] location = new int[2];
        view.getLocationInWindow(location);

        windowX = location[0];
        windowY = location[1];

        panelWidth = binding.colorIndicator.getWidth();
        panelHeight = binding.colorIndicator.getHeight();
      }
    });
  }

  /**
   * Replaces the input with the tapped hot text; the watcher sees the clear and then the append,
   * so the sticker ends with the tapped text and a redrawn preview.
   */
  @Override
  public void onTextClicked(String text) {
    binding.textInput.setText("");
    binding.textInput.append(text);
  }

  @Override
  protected void inflateContentView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
    // Inflates attached to the container and binds the ViewModel created in onCreate, so onCreate
    // must have run first.
    binding = FragmentTextEditBinding.inflate(inflater, container, true);
    binding.setViewModel(viewModel);

    binding.opacityColorBar.setColors(ColorBarUtil.getOpacityColors());
    binding.opacityColorBar.setPositionCallback(this);
    // Background color bar: the chosen color becomes selectedColor for the picker preview and is
    // written to the sticker's background.
    binding.opacityColorBar.setColorCallback(new ColorBar.IColorCallback() {
      @Override
      public void onColorChanged(int color) {
        selectedColor = color;
        viewModel.notifyPropertyChanged(BR.cursorPreview);
        viewModel.notifyPropertyChanged(BR.bgColor);
        viewModel.notifyPropertyChanged(BR.bgTransparent);
        viewModel.notifyPropertyChanged(BR.bgColorIndicatorVisibility);
        viewModel.notifyPropertyChanged(BR.bgTransparentIndicatorVisibility);
        viewModel.notifyPropertyChanged(BR.bgTransparentIndicatorRes);

        if(textPastePic != null) {
          textPastePic.setTextBgColor(color);
          viewModel.notifyPropertyChanged(BR.previewBitmap);
        }
      }
    });

    binding.textColorBar.setColors(ColorBarUtil.getTextColors());
    binding.textColorBar.setPositionCallback(this);
    // Text color bar: same flow as the background bar but writes the sticker's text color; both
    // bars share selectedColor and the cursor callbacks.
    binding.textColorBar.setColorCallback(new ColorBar.IColorCallback() {
      @Override
      public void onColorChanged(int color) {
        selectedColor = color;
        viewModel.notifyPropertyChanged(BR.cursorPreview);
        viewModel.notifyPropertyChanged(BR.txtColor);
        viewModel.notifyPropertyChanged(BR.txtTransparentIndicatorVisibility);
        viewModel.notifyPropertyChanged(BR.txtTransparentIndicatorRes);

        if(textPastePic != null) {
          textPastePic.setTextColor(color);
          viewModel.notifyPropertyChanged(BR.previewBitmap);
        }
      }
    });

    binding.hotTextList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.hotTextList.setAdapter(hotTextAdapter);
    // Only the last item gets a bottom offset (hot_text_margin_top), which leaves space under the
    // end of the list.
    binding.hotTextList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                 RecyclerView.State state) {
        if(parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
          outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.hot_text_margin_top);
        }
      }
    });

    // Keyboard show and hide events update the stored height and switch tabs through
    // ViewModel.setKeyboardShown.
    keyboardListener = new SizeUtil.KeyboardListener(keyboardHeightCache, binding.getRoot(),
        new SizeUtil.OnKeyboardChangeListener() {
          @Override
          public void onKeyboardShown(int bottom, int height) {
            viewModel.setKeyboardHeight(height);
            viewModel.setKeyboardShown(true);
          }

          @Override
          public void onKeyboardHidden(int bottom) {
            viewModel.setKeyboardShown(false);
          }
        });

    binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

    // Each selection from the board replaces textPastePic and rebinds; the cast treats every
    // selection as a text sticker.
    addSubscription(pastePicBoard.observeSelection().subscribe(new Action1<IPastePic>() {
      @Override
      public void call(IPastePic pastePic) {
        textPastePic = (ITextPastePic) pastePic;
        bindTextPasteData();
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        Logger.e(throwable, "Get selected TextPastePic.");
      }
    }));

    // The hot-text request starts only after the adapter is attached to the list.
    updateLoadState();
  }

  @Override
  public void onCursorPositionChanged(BuguaPoint point) {
    pointChosen = true;
    pointX = point.getX();
    pointY = point.getY();
    viewModel.notifyPropertyChanged(BR.cursorPreview);
    viewModel.notifyPropertyChanged(BR.cursorMarginLeft);
    viewModel.notifyPropertyChanged(BR.cursorMarginTop);
    viewModel.notifyPropertyChanged(BR.cursorVisibility);
  }

  /**
   * Bindable state for the layout. Apart from tab, keyboardShown and keyboardHeight it stores
   * nothing and computes each value from the fragment's fields on every read.
   */
  public class ViewModel extends BaseObservable {
    private TabType tab;
    private boolean keyboardShown;

    private int keyboardHeight;

    public ViewModel() {
      keyboardHeight = keyboardHeightCache != null ? keyboardHeightCache.getHeight() : 0;
    }

    /**
     * Tab colors, icons and visibility each compare tab with their own TabType; while tab is still
     * null every tab shows as unselected and both panels are GONE.
     */
    @Bindable
    public int getStyleTabTextColor() {
      return tab == TabType.STYLE ? R.color.colorTextSelected : R.color.colorTextNormal;
    }

    @Bindable
    public int getStyleTabVisibility() {
      return tab == TabType.STYLE ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTextColor() {
      return textPastePic != null ? textPastePic.getTextColor() : Color.WHITE;
    }

    @Bindable
    public int getColorSwatchIcon() {
      // Color.TRANSPARENT is 0, so a fully transparent text color selects the transparent icon.
      return textPastePic != null && textPastePic.getTextColor() == Color.TRANSPARENT
          ? R.drawable.icon_transparent : R.drawable.icon_white;
    }

    @Bindable
    public int getSwatchVisibility() {
      // Visible for a transparent or white text color, and invisible while no sticker is selected.
      return textPastePic != null && isTransparentOrNone(textPastePic.getTextColor()) ?
          View.VISIBLE : View.INVISIBLE;
    }

    public void setTab(TabType tab) {
      // Choosing the current tab again is ignored, so the keyboard is not shown or hidden a second
      // time.
      if(this.tab == tab) {
        return;
      }

      this.tab = tab;

      // Only the keyboard tab keeps the soft keyboard up; switching to hot text or style hides it.
      if(tab == TabType.KEYBOARD) {
        TextEditFragment.this.setKeyboardVisible(true);
      } else {
        TextEditFragment.this.setKeyboardVisible(false);
      }

      notifyPropertyChanged(BR.keyboardTextColor);
      notifyPropertyChanged(BR.keyboardDrawable);
      notifyPropertyChanged(BR.hotTextColor);
      notifyPropertyChanged(BR.hotTextDrawable);
      notifyPropertyChanged(BR.styleTextColor);
      notifyPropertyChanged(BR.styleDrawable);
      notifyPropertyChanged(BR.hotTextVisibility);
      notifyPropertyChanged(BR.styleVisibility);
    }

    public void setKeyboardShown(boolean keyboardShown) {
      // Acts only on a real change. Showing the keyboard always selects the keyboard tab, but
      // hiding it moves to style only from the keyboard tab; hiding it while hot text is open
      // leaves hot text open.
      if(this.keyboardShown != keyboardShown) {
        this.keyboardShown = keyboardShown;

        if(keyboardShown) {
          setTab(TabType.KEYBOARD);
        } else if(tab == TabType.KEYBOARD) {
          setTab(TabType.STYLE);
        }
      }
    }

    public void onHotTextTabClick(View view) {
      setTab(TabType.HOT_TEXT);
    }

    public void onKeyboardTabClick(View view) {
      setTab(TabType.KEYBOARD);
    }

    public void onStyleTabClick(View view) {
      setTab(TabType.STYLE);
    }

    @Bindable
    public int getOpacity() {
      // The sticker's background color, or 0 when none is selected.
      return textPastePic != null ? textPastePic.getTextBgColor() : 0;
    }

    @Bindable
    public int getOpacityGroupVisibility() {
      // Hidden when the background is transparent or white; with no sticker the group stays
      // visible.
      return textPastePic != null && isTransparentOrNone(textPastePic.getTextBgColor()) ? View.INVISIBLE :
          View.VISIBLE;
    }

    @Bindable
    public int getOpacityButtonBackground() {
      return textPastePic != null && isTransparentOrNone(textPastePic.getTextBgColor()) ?
          R.drawable.icon_transparent :
          R.drawable.transparent;
    }

    @Bindable
    public int getOpacityButtonIcon() {
      // Unlike its neighbors this tests only for 0 (transparent), so a white background still gets
      // the white icon.
      return textPastePic != null && textPastePic.getTextBgColor() == 0 ?
          R.drawable.icon_transparent : R.drawable.icon_white;
    }

    @Bindable
    public int getOpacityHintVisibility() {
      return textPastePic != null && isTransparentOrNone(textPastePic.getTextBgColor()) ? View.VISIBLE :
          View.INVISIBLE;
    }

    @Bindable
    public boolean isEffectEnabled() {
      return textPastePic != null ? textPastePic.isBorder() : false;
    }

    @Bindable
    public int getPointX() {
      // Subtracting the root's window x gives a position inside the root, and half the indicator
      // width centers it; for example pointX 300, windowX 0 and width 40 give 280.
      return pointX - windowX - panelWidth / 2;
    }

    @Bindable
    public int getPointY() {
      // Same for y: pointY 500, windowY 100 and height 40 give 380.
      return pointY - windowY - panelHeight / 2;
    }

    @Bindable
    public Drawable getColorDrawable() {
      Activity activity = getActivity();
      if(activity != null) {
        // A selectedColor of 0 (fully transparent) shows the grid background instead of an
        // invisible color.
        if(selectedColor == 0) {
          return activity.getResources().getDrawable(R.drawable.transparent_grid_bg);
        } else {
          return new ColorDrawable(selectedColor);
        }
      } else {
        return null;
      }
    }

    @Bindable
    public int getPanelVisibility() {
      return pointChosen ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getHotTextTabTextColor() {
      return tab == TabType.HOT_TEXT ? R.color.colorTextSelected : R.color.colorTextNormal;
    }

    @Bindable
    public int getHotTextTabIcon() {
      return tab == TabType.HOT_TEXT ?
          R.drawable.btn_hot_text_selected : R.drawable.btn_hot_text_normal;
    }

    @Bindable
    public int getHotTextVisibility() {
      return tab == TabType.HOT_TEXT ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getKeyboardTabIcon() {
      return tab == TabType.KEYBOARD ?
          R.drawable.btn_keyboard_selected : R.drawable.btn_keyboard_normal;
    }

    @Bindable
    public int getKeyboardHeight() {
      return keyboardHeight;
    }

    @Bindable
    public int getKeyboardTabTextColor() {
      return tab == TabType.KEYBOARD ? R.color.colorTextSelected : R.color.colorTextNormal;
    }

    public void setKeyboardHeight(int keyboardHeight) {
      // Equal values are ignored, so repeated keyboard events send no binding update.
      if(this.keyboardHeight != keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        notifyPropertyChanged(BR.keyboardHeight);
      }
    }

    public void onEffectToggled(CompoundButton compoundButton, boolean checked) {
      // Border changes are ignored until a sticker is selected.
      if(textPastePic != null) {
        textPastePic.setBorder(checked);
        notifyPropertyChanged(BR.previewBitmap);
        notifyPropertyChanged(BR.borderChecked);
      }
    }

    public void onClearClick(View view) {
      // Clearing goes through the text watcher, so the sticker's text becomes empty and the
      // preview falls back to the tap-to-modify hint.
      binding.textInput.setText("");
    }

    @Bindable
    public Bitmap getPastePicBitmap() {
      // Renders at the fixed text_paste width and height with the sticker's paint, background,
      // border and padding, passing text_paste_max_size as the last argument; empty text is drawn
      // as the tap_to_modify_text hint.
      if(textPastePic != null) {
        int imgW = getResources().getDimensionPixelOffset(R.dimen.text_paste_width);
        int imgH = getResources().getDimensionPixelOffset(R.dimen.text_paste_height);

        String text = TextUtils.isEmpty(textPastePic.getText()) ?
            getString(R.string.tap_to_modify_text) : textPastePic.getText();

        return ImageFileUtil.drawText(imgW, imgH,
                text, textPastePic.getPaint(),
                textPastePic.getTextBgColor(), textPastePic.isBorder(),
                textPastePic.getBorderColor(), textPastePic.getPadding(),
                getResources().getDimensionPixelSize(R.dimen.text_paste_max_size)).getBitmap();
      }

      return null;
    }

    /**
     * 判断颜色是否为透明或白色
     */
    private boolean isTransparentOrNone(int color) {
      return color == Color.TRANSPARENT || color == Color.WHITE;
    }

    public void onCloseClick(View view) {
      getActivity().finish();
    }

    @Bindable
    public int getStyleTabIcon() {
      return tab == TabType.STYLE ? R.drawable.btn_style_selected : R.drawable.btn_style_normal;
    }
  }
}

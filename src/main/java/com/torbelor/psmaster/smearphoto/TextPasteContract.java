/*
 * Declares the two sides of the text sticker screen. One is a view that shows the target bitmap
 * and its size, handles loading and toasts, and can hide its toolbar, show an empty state or
 * finish. The other is a presenter over that view, typed to BitmapCacheFileTarget.BitmapCache.
 */
package com.torbelor.psmaster.smearphoto;

import android.support.annotation.Nullable;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.ITextPastePic;

/**
 * 文字贴图页面契约
 */
public class TextPasteContract {
  public interface View<T> extends IView<Presenter>, IShowToastView, ILoadingView {
    void showTargetBitmap(T pic);
    void setSize(BuguaSize size);
    void hideToolbar();

    void showEmptyState();

    void finish();
  }

  public interface Presenter extends IPresenter<View<BitmapCacheFileTarget.BitmapCache>> {
    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    ITextPastePic getTextPastePic();
    void apply();

    void updateSize(BuguaSize size);
  }
}

/*
 * Pairs the settings screen's presenter, which clears the cache and logs out, with its view, which
 * shows progress text, toasts and logout success.
 */
package com.torbelor.model.setting;

import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;

public class SettingContract {
  public interface Presenter extends IPresenter<View>{
    void clearCache();
    void logout2();
  }

  public interface View extends IView, IShowToastView {
    void showProgress(String text);
    void onLogoutSuccess();
  }
}

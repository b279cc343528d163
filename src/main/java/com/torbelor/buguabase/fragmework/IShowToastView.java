/*
 * A view contract for showing a text message or reporting a Throwable.
 */
package com.torbelor.buguabase.fragmework;

/**
 * 可以显示提示信息的View
 */
public interface IShowToastView {
    void showToast(String text);

    void showError(Throwable throwable);
}

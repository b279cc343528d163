package com.torbelor.buguabase.fragmework;

/**
 * 可以显示提示信息的View
 */
public interface IShowToastView {
    void showToast(String text);

    void showError(Throwable throwable);

    default void showError(String message) {
        showToast(message);
    }

    default void showToast(Throwable throwable) {
        showError(throwable);
    }
}

package com.torbelor.psmaster.doutu;

/**
 * Contract between the text input screen and the presenter that caps its length.
 */
public class InputContentContract {
    public interface Presenter extends IPresenter {
        void onTextChanged(String text);
    }

    public interface View extends IView<Presenter>, IShowToastView {
        /**
         * Replaces the text in the input, e.g. with the first characters of a text that is too long.
         * @param text the new text
         */
        void setText(String text);

        void setConfirmEnabled(boolean enabled);
    }
}

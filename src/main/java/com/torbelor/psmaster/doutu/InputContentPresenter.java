/*
 * Caps the entered text at 16 code points, replacing longer text in the view and showing a
 * message, and enables confirm only for non-empty text; it registers itself with its view when
 * constructed.
 */
package com.torbelor.psmaster.doutu;

import android.text.TextUtils;

public class InputContentPresenter implements InputContentContract.Presenter {
    private static final int LIMIT = 16;

    private final InputContentContract.View view;

    public InputContentPresenter(InputContentContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onTextChanged(String text) {
        UTF16SupportString emojiString = new UTF16SupportString(text);
        // Counts code points, so a surrogate-pair emoji counts once; 20 code points are cut to the
        // first 16.
        if (emojiString.getCodePointCount() > LIMIT) {
            StringBuilder sb = new StringBuilder();
            for (int i=0; i< LIMIT; i++) {
                sb.append(emojiString.getCodePointString(i));
            }
            view.setText(sb.toString());
            view.showMessage("暂时只支持" + LIMIT + "个字以内");
        }
        view.setConfirmEnabled(!TextUtils.isEmpty(text));
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
}

/*
 * Screen for typing animation text. The layout is inflated into the container, the confirm button
 * hands the text back to the hosting activity as an OK result, and every edit goes to the
 * presenter, which answers through setText, setConfirmEnabled and showError. setInitialText,
 * setAutoFocus and setPresenter must be called before the view is created, since onViewCreated
 * reads them once.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.util.KeyboardUtil;

/**
 * 输入动画文字：确定后把文字放在 extraContent 中返回
 */
public class InputContentFragment extends UmengBaseFragment implements InputContentContract.View {
    private InputContentContract.Presenter presenter;
    private EditText editText;
    private View confirmView;
    private View keyboardSpace;
    private String initialText = "";
    private boolean autoFocus;

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is true, so the layout is added straight into container, and the returned
        // view is that container.
        View view = inflater.inflate(R.layout.fragment_input_content, container, true);
        editText = (EditText) view.findViewById(R.id.edit);
        confirmView = view.findViewById(R.id.ok);
        keyboardSpace = view.findViewById(R.id.input_container);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("extraContent", editText.getText().toString());
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including the one made by setText.
                presenter.onTextChanged(s.toString());
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null initial text is shown as empty, because setText needs a non-null string to place
        // the cursor.
        setText(initialText == null ? "" : initialText);
        // Passes the starting text to the presenter so it sees what the screen opens with.
        presenter.onTextChanged(editText.getText().toString());
        // Focusing before showing the keyboard gives the keyboard a field to type into.
        if (autoFocus) {
            editText.requestFocus();
            KeyboardUtil.showKeyboard(getActivity(), editText);
        }
    }

    public void setInitialText(String initialText) {
        this.initialText = initialText;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * 键盘弹出时留出键盘的高度
     */
    public void setKeyboardHeight(int height) {
        // Ignored before the view exists; bottom padding on the input container lifts its content
        // above the keyboard.
        if (keyboardSpace != null) {
            keyboardSpace.setPadding(0, 0, 0, height);
        }
    }

    @Override
    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        confirmView.setEnabled(enabled);
    }

    @Override
    public void setPresenter(InputContentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(Throwable error) {
        // The error itself is not shown, only a fixed message.
        showMessage("出错了");
    }
}

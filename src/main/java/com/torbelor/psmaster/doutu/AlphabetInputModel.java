/*
 * Text input for a frame that accepts only ASCII letters: after the parent binds the view, an
 * InputFilter rejects any insertion containing another character and shows a toast naming the
 * frame. transformText then upper-cases the first letter when the frame asks for capitals.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.torbelor.psmaster.R;

public class AlphabetInputModel extends TextInputModel {
    public AlphabetInputModel(Context context, Frame frame, int placeholderVisibility) {
        super(context, frame, placeholderVisibility);
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        super.bindView(binding);

        // setFilters replaces the EditText's whole filter array with this single filter.
        this.binding.editText.setFilters(
                new InputFilter[]{
                        new InputFilter() {
                            @Override
                            public CharSequence filter(
                                    CharSequence source,
                                    int start,
                                    int end,
                                    Spanned dest,
                                    int dstart,
                                    int dend
                            ) {
                                // An empty source is a deletion and passes through unchanged.
                                if (source.toString().equals("")) {
                                    return source;
                                }

                                // The whole inserted chunk must match; pasting "ab1" is rejected
                                // entirely rather than trimmed to "ab".
                                if (!source.toString().matches("[a-zA-Z]+")) {
                                    Toast.makeText(
                                            context,
                                            context.getResources().getString(
                                                    R.string.alphabet_only,
                                                    frame.getName()
                                            ),
                                            Toast.LENGTH_SHORT
                                    ).show();

                                    // Returning "" drops the insertion and keeps the existing
                                    // text.
                                    return "";
                                }

                                return source;
                            }
                        }
                }
        );
    }

    @Override
    protected String transformText(String text) {
        // Only the first character is upper-cased, so "abc" becomes "Abc"; the text must not be
        // empty here, since charAt(0) needs a first character.
        if (frame.isCapital()) {
            text = String.valueOf(text.charAt(0)).toUpperCase() +
                    text.substring(1, text.length());
        }

        return text;
    }
}

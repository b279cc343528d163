/*
 * Text view for a tab that shows its selection by font weight, switching between the default bold
 * and default typefaces whenever its selected state is set.
 */
package com.torbelor.psmaster.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DiscoverTabView extends AppCompatTextView {

    public DiscoverTabView(Context context) {
        this(context, null);
    }

    public DiscoverTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        // Super runs first so the base view still records the selected state.
        super.setSelected(selected);

        if (selected) {
            setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            setTypeface(Typeface.DEFAULT);
        }
    }
}

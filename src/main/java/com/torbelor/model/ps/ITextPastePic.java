package com.torbelor.model.ps;

import android.graphics.Paint;

/**
 * A text paste with its own paint, text colour, background colour, padding and border settings.
 */
public interface ITextPastePic extends IPastePic {
    void setTextColor(int textColor);

    void setText(String text);

    Paint getPaint();

    void setTextBgColor(int textBgColor);

    void setBorder(boolean checked);

    String getText();

    int getTextColor();

    int getBorderColor();

    void setTextColorKeepBorderOverride(int textColor);

    int getPadding();

    void setBorderColor(int borderColor);

    boolean isBorder();

    int getTextBgColor();
}

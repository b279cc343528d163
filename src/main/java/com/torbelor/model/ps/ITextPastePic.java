package com.torbelor.model.ps;

import android.graphics.Paint;

/**
 * A text paste with its own paint, size, colour, padding, alpha and bold settings.
 */
public interface ITextPastePic extends IPastePic {
    void setTextColor(int textColor);

    void setText(String text);

    Paint getPaint();

    void setTextSize(int textSize);

    void setBold(boolean checked);

    String getText();

    int getTextColor();

    int getTextSize();

    void setPadding(int padding);

    int getPadding();

    void setAlpha(int alpha);

    boolean isBold();

    int getAlpha();
}

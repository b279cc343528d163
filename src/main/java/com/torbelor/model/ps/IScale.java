/*
 * Sets, multiplies and reads a scale factor.
 */
package com.torbelor.model.ps;

public interface IScale {
    void scaleBy(float by);

    void setScale(float scale);

    float getScale();
}

/*
 * Reads and writes a rotation angle.
 */
package com.torbelor.model.ps;

public interface IRotate {
    void setRotation(float rotation);

    float getRotation();
}

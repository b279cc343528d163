/*
 * Moves something by an offset and exposes its centre point.
 */
package com.torbelor.model.ps;

public interface IMove {
    void move(int x, int y);

    BuguaPoint getCenter();
}

/*
 * Implementers return a BuguaPoint that callers read as the scaling center.
 */
package com.torbelor.model.ps;

/**
 * 缩放时的偏移中心
 */
public interface IScaleOffset {
    BuguaPoint getCenter();
}

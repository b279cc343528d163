/*
 * Generic contract that maps an original value and a filter type to an Observable of the filtered
 * result.
 */
package com.torbelor.model.ps.imagefilter;

import rx.Observable;

/**
 * 给图片加滤镜
 */
public interface IImageFilter<T> {
    Observable<T> filter(T original, ImageFilterType imageFilterType);
}

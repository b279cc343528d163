package com.torbelor.model.ps.imagefilter;

/**
 * 滤镜种类
 */
public enum ImageFilterType {
    /**
     * 原图
     */
    ORIGIN,
    /**
     * 3D 效果
     */
    THREE_D,
    /**
     * 时光飞逝（旧照片）
     */
    TIME_FLIES,
    /**
     * 淡绿色
     */
    GREEN_MULTIPLY
}

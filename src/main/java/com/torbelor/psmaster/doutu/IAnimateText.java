package com.torbelor.psmaster.doutu;

import android.graphics.Canvas;

import rx.Observable;

/**
 * 一种文字动画：prepare 做测量等准备并给出动画参数，draw 按进度（0 到 1）画一帧，
 * 画布宽度相对设计宽度 300 缩放
 */
public interface IAnimateText {
    Observable<AnimateTextInfo> prepare();

    void draw(Canvas canvas, float progress);
}

/*
 * Subclasses must implement showEmotion to display the given Emotion.
 */
package com.torbelor.psmaster.doutu;

/**
 * 浮在列表上的表情预览层的基类，内容由子类在 onCreateContent 里放进来
 */
public abstract class PreviewFragment extends UmengBaseFragment {
    public abstract void showEmotion(Emotion emotion);
}

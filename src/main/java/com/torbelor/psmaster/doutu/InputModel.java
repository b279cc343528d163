package com.torbelor.psmaster.doutu;

import android.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Exposes frames, make models, duration and playback state of an input, and binds it to a view.
 */
public interface InputModel {
    void bindView(ViewDataBinding b);

    void setScaleOnView(FrameLayout rlw, float v);

    void setFrame(Frame realCurrentFrame);

    int getFrameIndex();

    List<MakeModel> getMakeModels();

    int getDuration();

    int getFrameCount();

    List<FFMpegFrame> getFFMpegFrames();

    boolean isPlaying();
}

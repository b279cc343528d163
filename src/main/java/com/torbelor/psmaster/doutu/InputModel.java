package com.torbelor.psmaster.doutu;

import android.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Exposes frames, make models, the layout and binding variable ids of an input, checks that it
 * is filled in, and binds it to a view.
 */
public interface InputModel {
    void bindView(ViewDataBinding b);

    void setScaleOnView(FrameLayout rlw, float v);

    void setFrame(Frame realCurrentFrame);

    int getFrameIndex();

    List<MakeModel> getMakeModels();

    int getVariableId();

    int getLayoutId();

    List<FFMpegFrame> getFFMpegFrames();

    boolean checkInput();
}

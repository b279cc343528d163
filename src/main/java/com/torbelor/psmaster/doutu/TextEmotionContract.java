/*
 * Declares what the text-emotion presenter and view ask of each other: the view supplies the drawn
 * bitmap and shows files, fonts and hot lines, and generate receives the two output folders.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

public interface TextEmotionContract {

  interface View extends IView<Presenter>, IShowToastView {
    Bitmap getCanvasBitmap();

    void notifyMediaScanner(File file);

    void loadEmotion(File file);

    void showResult(File file);

    void showFont(FontWithImage fontWithImage);

    void showHotLines(List<String> lines);
  }

  interface Presenter extends IPresenter {
    void generate(File combDir, File emotionDir);
  }
}

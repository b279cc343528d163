/*
 * Crops the image at filePath through ImageCropActivity to the frame size below. It then starts
 * FaceMorphSecondActivity with the cropped file's absolute path.
 */
package com.torbelor.psmaster.facemorph;

import activitystarter.Arg;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.psmaster.image.ImageCropActivity;

import java.io.File;

/**
 * 变脸第一步：把选好的照片裁成变脸用的尺寸，再进入第二步
 */
public class FaceMorphActivity extends ImageCropActivity {

    /**
     * Filled from the intent or saved state by FaceMorphActivityStarter.fill.
     */
    @Arg String filePath;

    @Override
    protected File getImageFile() {
        return new File(filePath);
    }

    @Override
    protected BuguaSize getFrameSize() {
        // 第二步把图片缩放成 448×548
        return new BuguaSize(448, 548);
    }

    @Override
    public void showFile(BuguaFile file) {
        // Receives the crop output; this step ends by starting the second one.
        FaceMorphSecondActivityStarter.start(this, file.getFile().getAbsolutePath());
    }
}

package com.esafirm.imagepicker.features;

import android.content.Intent;

import com.torbelor.model.imagepicker.INextIntent;

/**
 * What the picker shows and what it does with the picked image; carried to ImagePickerActivity in
 * its intent.
 */
public class ImagePickerConfig {

    /**
     * What happens to the picked image before the next screen: NULL passes it on as it is,
     * CAPTURE first lets the user cut out a face from it (FaceCaptureActivity).
     */
    public enum ImageProcess {
        NULL, CAPTURE
    }

    boolean showCamera = true;
    boolean folderMode = false;
    String imageDirectory;
    ImageProcess imageProcess = ImageProcess.NULL;
    INextIntent nextIntent;

    void writeTo(Intent intent) {
        intent.putExtra("showCamera", showCamera);
        intent.putExtra("folderMode", folderMode);
        intent.putExtra("imageDirectory", imageDirectory);
        intent.putExtra("imageProcess", imageProcess);
        intent.putExtra("nextIntent", nextIntent);
    }

    static ImagePickerConfig readFrom(Intent intent) {
        ImagePickerConfig config = new ImagePickerConfig();
        config.showCamera = intent.getBooleanExtra("showCamera", true);
        config.folderMode = intent.getBooleanExtra("folderMode", false);
        config.imageDirectory = intent.getStringExtra("imageDirectory");
        config.imageProcess = (ImageProcess) intent.getSerializableExtra("imageProcess");
        config.nextIntent = intent.getParcelableExtra("nextIntent");
        return config;
    }
}

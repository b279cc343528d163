package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.esafirm.imagepicker.model.Image;
import com.torbelor.model.imagepicker.INextIntent;

import java.util.List;

/**
 * Opens ImagePickerActivity. With start(requestCode) the picked images come back to the caller's
 * onActivityResult (read them with getImages); with start(nextIntent) the picker opens the next
 * screen itself.
 */
public class ImagePicker {
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    private final Activity activity;
    private final Fragment fragment;
    private final ImagePickerConfig config = new ImagePickerConfig();

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity, null);
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(null, fragment);
    }

    /**
     * Whether the first cell opens the camera (TakePhotoActivity).
     */
    public ImagePicker showCamera(boolean showCamera) {
        config.showCamera = showCamera;
        return this;
    }

    /**
     * Folder the camera saves into.
     */
    public ImagePicker imageDirectory(String directory) {
        config.imageDirectory = directory;
        return this;
    }

    /**
     * Whether the album folders are listed first.
     */
    public ImagePicker folderMode(boolean folderMode) {
        config.folderMode = folderMode;
        return this;
    }

    public ImagePicker imageProcess(ImagePickerConfig.ImageProcess imageProcess) {
        config.imageProcess = imageProcess;
        return this;
    }

    /**
     * The picker returns the first image picked.
     */
    public ImagePicker single() {
        return this;
    }

    public void start(int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        } else {
            fragment.startActivityForResult(getIntent(fragment.getActivity()), requestCode);
        }
    }

    public void start(INextIntent nextIntent) {
        config.nextIntent = nextIntent;
        Context context = activity != null ? activity : fragment.getActivity();
        context.startActivity(getIntent(context));
    }

    private Intent getIntent(Context context) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        config.writeTo(intent);
        return intent;
    }

    public static List<Image> getImages(Intent intent) {
        return intent == null ? null : intent.<Image>getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
    }
}

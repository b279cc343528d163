package com.torbelor.psmaster.template;

import android.text.TextUtils;

import com.torbelor.model.util.FileUtil;

import java.util.concurrent.Callable;

/**
 * Uploads the picked image when a path is set. It stores imageInfo[1], the url, for the local
 * comment and passes it downstream. Returns null when there is no path or the upload returns null.
 */
class TemplatePresenter$10 implements Callable<String> {
    String imagePath;
    TemplatePresenter presenter;

    @Override
    public String call() throws Exception  {
        if (!TextUtils.isEmpty(imagePath)) {
            String[] imageInfo = FileUtil.uploadImage(presenter.apiService,
                    imagePath);
            if (imageInfo != null) {
                presenter.uploadedImageKey = imageInfo[1];
                return imageInfo[1];
            }
        }
        return null;
    }
}

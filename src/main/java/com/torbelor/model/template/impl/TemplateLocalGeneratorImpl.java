/*
 * Routes a generation request to one of two generators, passing the template, its file and the
 * item images through unchanged.
 */
package com.torbelor.model.template.impl;

import android.graphics.Bitmap;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.template.ITemplateLocalGenerator;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.util.ImageFileUtil;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;

/**
 * 按模板文件的格式选择生成器：GIF 模板生成 GIF，其他生成 JPEG
 */
public class TemplateLocalGeneratorImpl implements ITemplateLocalGenerator {
    private final GifTemplateLocalGenerator gifGenerator;
    private final JpegTemplateLocalGenerator jpegGenerator;

    @Inject
    public TemplateLocalGeneratorImpl(GifTemplateLocalGenerator gifGenerator,
                                      JpegTemplateLocalGenerator jpegGenerator) {
        this.gifGenerator = gifGenerator;
        this.jpegGenerator = jpegGenerator;
    }

    @Override
    public Observable<BuguaFile> generate(Template template, File file, Bitmap... images) {
        // The choice is made from the file itself through ImageFileUtil.isGif, not from template
        // data. Any file not reported as a GIF goes to the JPEG generator.
        return ImageFileUtil.isGif(file)
                ? gifGenerator.generate(template, file, images)
                : jpegGenerator.generate(template, file, images);
    }
}

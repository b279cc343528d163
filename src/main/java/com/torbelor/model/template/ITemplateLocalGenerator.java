/*
 * Contract for local template rendering, returned as an Observable. images is varargs, so callers
 * may pass any number of bitmaps, even none.
 */
package com.torbelor.model.template;

import android.graphics.Bitmap;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.template.model.Template;

import java.io.File;

import rx.Observable;

/**
 * 在本地用模板文件生成图片：把 images 依次画到模板中需要处理的元素上
 */
public interface ITemplateLocalGenerator {
    Observable<BuguaFile> generate(Template template, File file, Bitmap... images);
}

package com.torbelor.model.ps.photofilter;

import java.io.File;

/**
 * 把用户选的图片整理成编辑用的缓存文件
 */
public interface ISmearPhotoFileFilter {
    /**
     * 把源文件整理后写入目标文件
     *
     * @return 目标文件的帧数
     */
    int countFrames(File source, File target);

    /**
     * 把源文件整理后写入目标文件
     */
    void apply(File source, File target);
}

package com.torbelor.model.ps;

import android.graphics.Bitmap;

import com.torbelor.model.file.BuguaFile;

import rx.Observable;

/**
 * 将操作应用到某处
 */
public interface ITarget<T> {

    /**
     * 将一张bitmap铺满目标
     *
     * @param coverBitmap 用于覆盖目标的bitmap
     */
    Observable<Void> applyCoverBitmap(Bitmap coverBitmap);

    /**
     * 应用编辑
     *
     * @param source 编辑后的图片
     * @param origin 编辑区域
     * @param size 编辑区域大小
     */
    Observable<Void> applyEdit(Bitmap source, BuguaPoint origin, BuguaSize size);

    /**
     * 将脸部bitmap覆盖到目标上，再应用粘贴图片画板的内容
     *
     * @param faceBitmap 脸部的bitmap
     * @param pastePicBoard 要粘贴的图片
     */
    Observable<Void> applyFacePaste(Bitmap faceBitmap, IPastePicBoard pastePicBoard);

    /**
     * 将粘贴图片画板的内容应用到目标上
     *
     * @param pastePicBoard 要粘贴的图片
     */
    Observable<Void> applyPasteBoard(IPastePicBoard pastePicBoard);

    /**
     * 进一步压缩目标的文件大小
     */
    Observable<BuguaFile> compress();

    /**
     * 得到目标
     *
     * @return 目标
     */
    Observable<T> getCurrent();

    /**
     * 重置目标的内容
     */
    Observable<T> reset();

    /**
     * 设置目标
     * @param file 目标
     */
    Observable<Void> setCurrent(T file);
}

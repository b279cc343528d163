/*
 * Chooses which file to hand to a share target: a GIF may first be re-encoded into a new file, and
 * any other input comes back unchanged.
 */
package com.torbelor.psmaster.doutu;

import java.io.File;

/**
 * 分享前准备文件
 */
public class ShareHelper {
    public enum SendToEnum {
        QQ,
        WECHAT,
        MOMENTS,
        QZONE
    }

    /**
     * gif 且 convertGif 为 true 时重新编码一份新的 gif 再分享，否则分享原文件
     *
     * @return 要分享的文件路径
     */
    public static String prepareShareFile(SendToEnum sendTo, String path, boolean convertGif) {
        if (convertGif && GifHelper.isGif(new File(path))) {
            File file = ArchiveUtils.newGifFile();
            if (GifHelper.convertGif(path, file.getAbsolutePath(), -1)) {
                return file.getAbsolutePath();
            }
        }
        // Reached when conversion is off, when the file is not a GIF, or when convertGif returns
        // false, so the caller always gets a usable path.
        return path;
    }
}

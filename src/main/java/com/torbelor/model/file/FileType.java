/*
 * Media formats a file can have: three image types and one video type.
 */
package com.torbelor.model.file;

/**
 * 文件类型，小写的名字即扩展名
 */
public enum FileType {
    JPEG,
    PNG,
    GIF,
    MP4
}

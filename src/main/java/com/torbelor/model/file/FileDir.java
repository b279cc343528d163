/*
 * Where a file is stored, with UNKNOWN as the catch-all value.
 */
package com.torbelor.model.file;

/**
 * 文件所在目录
 */
public enum FileDir {
    CACHE,
    INTERNAL,
    SD_CARD,
    UNKNOWN
}

/*
 * Sizes and id are boxed Longs, so comparing them needs equals rather than ==.
 */
package com.torbelor.psmaster.doutu;

/**
 * 一个网络文件的下载情况
 */
public interface WebFile {
    Long getId();

    Long getDownloadedSize();

    Long getTotalSize();
}

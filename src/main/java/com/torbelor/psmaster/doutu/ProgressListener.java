/*
 * Receives download progress as bytes read and total, or the IOException that ended it.
 */
package com.torbelor.psmaster.doutu;

import java.io.IOException;

/**
 * 下载进度：已下载的字节数和总字节数（未知时为 -1，读完后为已下载的字节数），在主线程回调
 */
public interface ProgressListener {
    void onProgress(int bytesDownloaded, long contentLength);

    /**
     * 下载失败（网络错误或服务端返回错误），在主线程回调
     */
    void onFailure(IOException e);
}

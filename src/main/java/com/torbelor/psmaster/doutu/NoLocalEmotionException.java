/*
 * A checked exception that always carries the same fixed message.
 */
package com.torbelor.psmaster.doutu;

/**
 * 本地表情文件不存在
 */
public class NoLocalEmotionException extends Exception {
    public NoLocalEmotionException() {
        super("表情文件不存在");
    }
}

/*
 * Checked exception for a download-task lookup that found nothing, carrying a fixed message.
 */
package com.torbelor.buguabase.webfile;

/**
 * 数据库中没有要找的下载任务
 */
public class NoResultError extends Exception {
    public NoResultError() {
        super("No download task found");
    }
}

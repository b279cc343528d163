/*
 * Task states: WebFileDownloader moves WAITING tasks to EXECUTING, then to DONE or FAILED.
 */
package com.torbelor.buguabase.webfile;

/**
 * 下载任务的状态
 */
public enum WebFileStatus {
    WAITING,
    EXECUTING,
    DONE,
    FAILED
}

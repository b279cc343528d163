/*
 * Three download priorities, each with the numeric value stored in the database.
 */
package com.torbelor.buguabase.webfile;

/**
 * 下载任务的优先级，数值大的先下载
 */
public enum WebFilePriority {
    LOW(0L),
    NORMAL(1L),
    HIGH(2L);

    public final long priority;

    WebFilePriority(long priority) {
        this.priority = priority;
    }

    /**
     * 数据库中的值转为优先级，未知的值按NORMAL处理
     */
    public static WebFilePriority parse(Long priority) {
        if (priority != null) {
            // Compares by unboxed value; for example, parse(2L) gives HIGH, while parse(5L) or
            // null gives NORMAL.
            for (WebFilePriority value : values()) {
                if (value.priority == priority) {
                    return value;
                }
            }
        }
        return NORMAL;
    }
}

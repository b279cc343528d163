/*
 * Holds the star folder id and initialises DoutuDatabase with the given context when constructed.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

/**
 * 收藏文件夹（folder 0）的管理：打开保存表情和文件夹关系的数据库
 */
public class StarManagerFolderImpl {
    public static final long STAR_FOLDER_ID = 0;

    public StarManagerFolderImpl(Context context) {
        DoutuDatabase.init(context);
    }
}

/*
 * Finds the outermost Activity by following getParent links recursively; an Activity without a
 * parent is returned as is.
 */
package com.torbelor.psmaster.util;

import android.app.Activity;

/**
 * 扩展ContextCompat
 */
public class ContextCompatExt {
    /**
     * 获取ActivityGroup中的根Activity，如果当前不是ActivityGroup，则返回该Activity
     * @param activity ActivityGroup中的子Activity
     * @return 该ActivityGroup的根Activity，与该Activity相同的ActivityGroup的Activity返回相同的根Activity
     */
    public static Activity getRootActivity(Activity activity) {
        if (activity.getParent() != null) {
            // Example: a child inside a group whose own parent is null returns the group.
            return getRootActivity(activity.getParent());
        }

        return activity;
    }
}

/*
 * Adds one fragment to a container in a single committed transaction.
 */
package com.torbelor.psmaster.doutu;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Activity 中加载 Fragment 的工具
 */
public class ActivityUtils {
    /**
     * 把 fragment 加到 frameId 指定的容器中
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With add, a second call for the same frameId stacks another fragment in that container.
        transaction.add(frameId, fragment);
        // commit only schedules the transaction, so the fragment is not yet attached when this
        // method returns.
        transaction.commit();
    }
}

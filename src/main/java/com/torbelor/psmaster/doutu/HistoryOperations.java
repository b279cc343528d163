/*
 * Keeps the five most recently used texts in a private SharedPreferences file whose name each
 * subclass supplies. They are stored under keys history0 to history4, with the newest in history4.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 最近使用文本基本操作。
 */
public abstract class HistoryOperations {
    // 保存的历史文本条数
    private static final int HISTORY_COUNT = 5;

    protected Context context;

    private SharedPreferences preferences;

    /**
     * getPreferenceName is called from this constructor, before any subclass constructor body
     * runs, so it must not depend on subclass fields.
     */
    public HistoryOperations(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(
                getPreferenceName(),
                Context.MODE_PRIVATE
        );
    }

    /**
     * 添加一条到历史中。
     *
     * @param text 要添加的历史
     */
    public void addToHistory(String text) {
        int i = HISTORY_COUNT - 1;

        // 从 history4 开始找到 text 值一样的项
        while (i >= 0) {
            String t = preferences.getString("history" + i, null);

            if (t != null && t.equals(text)) {
                break;
            }

            --i;
        }

        // A text not found and a text found in history0 both end up at i = 1 below, so every entry
        // shifts down and history0 is dropped.
        if (i < 0) {
            i = 0;
        }

        ++i;

        // 把 text 后面的文本向前移一项
        String moved;
        // If the text was in history2, history3 moves to 2 and history4 moves to 3; the text is
        // then written to 4.
        while (i < HISTORY_COUNT) {
            moved = preferences.getString("history" + i, null);
            if (moved != null) {
                // Each apply updates the in-memory values at once, so the next getString sees the
                // shifted value.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("history" + (i - 1), moved);
                editor.apply();
            }

            ++i;
        }

        // 添加到最后一项
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("history" + (HISTORY_COUNT - 1), text);
        editor.apply();
    }

    protected abstract String getPreferenceName();
}

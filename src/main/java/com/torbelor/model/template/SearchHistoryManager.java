/*
 * Keeps recent search words as one newline-joined string under a single key in a private
 * preferences file. add reads the stored list, moves the word to the front, trims the list to ten
 * and writes it back with apply. getHistory splits the string again, and clear deletes the key.
 */
package com.torbelor.model.template;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 搜索历史，最近的在前，最多保存 MAX_COUNT 条，存在 SharedPreferences 中（换行分隔）
 */
public class SearchHistoryManager {
    private static final int MAX_COUNT = 10;
    private static final String KEY_HISTORY = "history";
    private final SharedPreferences preferences;

    @Inject
    public SearchHistoryManager(Application application) {
        preferences = application.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    /**
     * An absent or empty value gives a new empty list, and every call returns a fresh ArrayList
     * that the caller may change.
     */
    public List<String> getHistory() {
        String history = preferences.getString(KEY_HISTORY, "");
        if (TextUtils.isEmpty(history)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    /**
     * 已有的同一个词移到最前面
     */
    public List<String> add(String keyword) {
        // Newlines become spaces because newline is the separator. A null keyword throws
        // NullPointerException here. Example: with ["a","b"] stored, " b " becomes "b", is removed
        // and reinserted at index 0, giving ["b","a"].
        String word = keyword.replace('\n', ' ').trim();
        List<String> history = getHistory();
        // A blank word writes nothing and returns the current list unchanged.
        if (!TextUtils.isEmpty(word)) {
            history.remove(word);
            history.add(0, word);
            while (history.size() > MAX_COUNT) {
                history.remove(history.size() - 1);
            }
            preferences.edit().putString(KEY_HISTORY, TextUtils.join("\n", history)).apply();
        }
        return history;
    }

    public void clear() {
        preferences.edit().remove(KEY_HISTORY).apply();
    }
}

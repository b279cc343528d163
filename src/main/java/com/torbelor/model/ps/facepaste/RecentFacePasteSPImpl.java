/*
 * Keeps the most recent faces as a JSON list in one preferences entry. add reads the list, drops
 * any copy with the same id, puts the item first and trims it to a fixed cap before writing it
 * back.
 */
package com.torbelor.model.ps.facepaste;

import com.google.gson.reflect.TypeToken;
import com.torbelor.buguabase.util.SharedPrefsWrapper;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.ps.imagepaste.PasteItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 最近使用的脸，以 JSON 存在 SharedPreferences "RecentFacePaste" 的 "items" 中
 */
public class RecentFacePasteSPImpl implements IRecentFacePaste {
    /**
     * Cap on stored faces; when the list grows past it, the oldest entries are dropped from the
     * end.
     */
    private static final int MAX_COUNT = 8;
    private final SharedPrefsWrapper prefs;

    @Inject
    public RecentFacePasteSPImpl(ApiService apiService, SharedPrefsWrapperFactory factory) {
        this.prefs = factory.create("RecentFacePaste");
    }

    @Override
    public void add(PasteItem item) {
        List<PasteItem> items = getRecentItems();
        // Walks backwards so removing an entry does not shift the indexes still to be checked;
        // every entry with a matching id is removed.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getId() == item.getId()) {
                items.remove(i);
            }
        }
        // The newest face goes first; re-adding an existing face moves it to the front rather than
        // duplicating it.
        items.add(0, item);
        // With eight stored faces and a new id the list reaches nine, and one pass drops the last
        // and oldest entry.
        while (items.size() > MAX_COUNT) {
            items.remove(items.size() - 1);
        }
        prefs.putString("items", ApiService.createGson().toJson(items));
    }

    @Override
    public List<PasteItem> getRecentItems() {
        String json = prefs.getString("items");
        // A missing entry yields a new empty list, so callers can add to it or test it for
        // emptiness without null checks.
        if (json == null) {
            return new ArrayList<>();
        }
        // Gson builds an ArrayList for a List type token, which is why add can change the returned
        // list in place.
        return ApiService.createGson().fromJson(json, new TypeToken<List<PasteItem>>() {
        }.getType());
    }
}

/*
 * Stores lists of ImageDetail as JSON in a private SharedPreferences file under integer keys.
 * saveDetails writes a list under the next index and returns that index, and getDetails parses the
 * list stored under a given index. A caller must therefore hand the index from one call to the
 * other.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbelor.model.network.ApiService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImageDetailHelper {
    private static ImageDetailHelper instance;
    /**
     * Kept only in memory and starting at 0, so numbering restarts whenever the process and its
     * singleton are recreated.
     */
    private int nextIndex;
    private SharedPreferences preferences;
    private Gson gson;

    private ImageDetailHelper(Context context) {
        preferences = context.getSharedPreferences("imageDetail", Context.MODE_PRIVATE);

        gson = ApiService.createGson();
    }

    public static ImageDetailHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageDetailHelper.class) {
                if (instance == null) {
                    // Only the first caller's context opens the preferences; contexts passed later
                    // are ignored.
                    instance = new ImageDetailHelper(context);
                }
            }
        }

        return instance;
    }

    public int saveDetails(List<ImageDetail> details) {
        String json = gson.toJson(details);
        String key = String.valueOf(nextIndex);
        preferences.edit().putString(key, json).apply();

        return nextIndex++;
    }

    public ArrayList<ImageDetail> getDetails(int index) {

        String json = preferences.getString(String.valueOf(index), "");
        Type type = new TypeToken<ArrayList<ImageDetail>>(){}.getType();

        return gson.fromJson(json, type);
    }
}

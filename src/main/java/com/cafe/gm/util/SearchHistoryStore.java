/*
 * Saves the search keywords as one JSON array string in a private preferences file and reads them
 * back as a list, in the same order.
 */
package com.cafe.gm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cafe.gm.app.App;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * 把产品搜索历史存到 SharedPreferences，下次启动仍可读回
 */
public final class SearchHistoryStore {

    private static final String PREFS = "search_history";
    private static final String KEY = "keys";

    private SearchHistoryStore() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The whole list replaces what was stored before, order and duplicates kept as given; apply()
     * writes in the background.
     */
    public static void save(ArrayList<String> keys) {
        prefs().edit().putString(KEY, new JSONArray(keys).toString()).apply();
    }

    public static ArrayList<String> load() {
        ArrayList<String> keys = new ArrayList<String>();
        try {
            // With nothing stored yet, the default "[]" gives an empty list.
            JSONArray array = new JSONArray(prefs().getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                keys.add(array.getString(i));
            }
        } catch (JSONException e) {
            // 存的内容坏了：当作没有历史
        }
        return keys;
    }
}

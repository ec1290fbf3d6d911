package com.cafe.gm.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.cafe.gm.BaseApplication;
import com.cafe.gm.bean.common.SearchHistory;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.SearchHistoryStore;
import com.cafe.gm.util.SecurePrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application (the manifest's class). Keeps the current user (a guest until someone logs
 * in), stored as JSON in the preferences so it survives a restart, and the remote config.
 */
public class App extends BaseApplication {
    private static final String KEY_USER = "user_info";
    private ResponseLoginListBean userInfo;
    private SparseArray<String> userInfoMap;
    private SearchHistory searchHistory;

    public static App getInstance() {
        return (App) getInstence();
    }

    public SharedPreferences getPreferences() {
        return getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** The current user; null until one is stored. */
    public ResponseLoginListBean getUserInfo() {
        if (userInfo == null) {
            String json = getPreferences().getString(KEY_USER, "");
            if (json.length() > 0) {
                userInfo = JsonUtil.fromJson(json, ResponseLoginListBean.class);
            }
        }
        return userInfo;
    }

    public void setLoginInfo(ResponseLoginListBean user) {
        userInfo = user;
        getPreferences().edit().putString(KEY_USER, JsonUtil.toJson(user)).commit();
    }

    /** A value of the remote config the splash stored, "" when unset. */
    public String getConfig(String key) {
        String stored = getPreferences().getString(SecurePrefs.encrypt(ApiUrls.KEY_SPLASH_DATA), "");
        try {
            return new JSONObject(SecurePrefs.decrypt(stored)).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public void setUserInfoMap(SparseArray<String> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

    public SearchHistory getSearchHistory() {
        if (searchHistory == null && !SearchHistoryStore.load().isEmpty()) { // after a restart: the stored keys
            searchHistory = new SearchHistory();
            searchHistory.setKeys(SearchHistoryStore.load());
        }
        return searchHistory;
    }

    public void setSearchHistory(SearchHistory searchHistory) {
        this.searchHistory = searchHistory;
    }
}

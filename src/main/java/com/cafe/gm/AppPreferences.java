package com.cafe.gm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The gm screens' stored settings: the QQ login shown on the settings tab and the push flag.
 * readLocalProperties loads them, saveInstance writes them back.
 */
public class AppPreferences {
    private static final String FILE = "gm_preferences";
    private static AppPreferences instance;

    public boolean isPush;
    public String qq_name = "";
    public String qq_image = "";

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public void readLocalProperties(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        isPush = sp.getBoolean("isPush", false);
        qq_name = sp.getString("qq_name", "");
        qq_image = sp.getString("qq_image", "");
    }

    public void saveInstance(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putBoolean("isPush", isPush)
                .putString("qq_name", qq_name)
                .putString("qq_image", qq_image)
                .commit();
    }
}

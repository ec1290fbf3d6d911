package com.cafe.gm.net;

import android.content.Context;
import android.util.DisplayMetrics;

import com.cafe.gm.util.ImageSize;

/** Sizes the splash and page images to the screen before the first screen uses them. */
public class AppInitializer {
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ImageSize.width = dm.widthPixels;
        ImageSize.height = dm.heightPixels;
    }
}

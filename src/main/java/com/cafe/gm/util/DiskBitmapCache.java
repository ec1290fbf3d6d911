package com.cafe.gm.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.cafe.gm.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide bitmap cache: bitmaps are kept in memory and also written to the cache folder, so
 * loadBitmap finds them again on a later run (the splash image).
 */
public class DiskBitmapCache implements ImageLoader.ImageCache {
    private static final DiskBitmapCache INSTANCE = new DiskBitmapCache();
    private final Map<String, Bitmap> memory = new HashMap<String, Bitmap>();

    public static DiskBitmapCache getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized Bitmap getBitmap(String url) {
        Bitmap b = memory.get(url);
        return b == null || b.isRecycled() ? null : b;
    }

    @Override
    public synchronized void putBitmap(String url, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        memory.put(url, bitmap);
        try {
            FileOutputStream out = new FileOutputStream(file(url));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** From memory, else from the cache folder; null when neither holds it. */
    public synchronized Bitmap loadBitmap(String url) {
        Bitmap b = getBitmap(url);
        if (b == null) {
            File f = file(url);
            if (f.exists()) {
                b = BitmapFactory.decodeFile(f.getPath());
            }
        }
        return b;
    }

    /** Forgets the bitmaps held in memory (the files stay). */
    public synchronized void clearCache() {
        memory.clear();
    }

    /** Lets go of the bitmaps held in memory so they can be collected. */
    public void releaseBitmaps() {
        clearCache();
    }

    private static File file(String url) {
        return new File(BaseApplication.getInstence().getCacheDir(), "bmp_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".png");
    }
}

package com.cafe.gm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Bitmap reading, scaling and (de)compression. */
public class BitmapUtils {
    public static Bitmap readBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return readBitmap(context, resId);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** JPEG bytes of the bitmap at quality 90. */
    public static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** A copy scaled so its longer side is size pixels. */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, int size) {
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** PNG bytes of the bitmap; recycles it when needRecycle. */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Downloads and decodes the image at url (on the calling thread). */
    public static Bitmap getBitmapFromURL(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * options and data may be null (then the Uri is read); a bitmap at most maxSize on its longer
     * side (by power-of-two sampling), or null when it can't be read. square crops it square.
     */
    public static Bitmap decodeUri(BitmapFactory.Options options, byte[] data, Context context, Uri uri,
                                   int maxSize, boolean square) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(data, context, uri, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            BitmapFactory.Options opts = options != null ? options : new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap b = decode(data, context, uri, opts);
            if (b != null && square) {
                int side = Math.min(b.getWidth(), b.getHeight());
                b = Bitmap.createBitmap(b, (b.getWidth() - side) / 2, (b.getHeight() - side) / 2, side, side);
            }
            return b;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static Bitmap decode(byte[] data, Context context, Uri uri, BitmapFactory.Options opts) throws IOException {
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }
}

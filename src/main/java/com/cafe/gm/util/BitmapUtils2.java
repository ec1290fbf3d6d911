package com.cafe.gm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Decodes an image from a content/file Uri, sampled down to about maxSize pixels. */
public class BitmapUtils2 {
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

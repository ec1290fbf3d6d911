package com.mironix.android.weituike.widget.misc;

/** Base64 text of binary data (one line, no wrapping), as the upload calls send it. */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}

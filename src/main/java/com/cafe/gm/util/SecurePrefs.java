package com.cafe.gm.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Protects stored values: a plain reversible encoding (Base64 of the UTF-8 text). */
public class SecurePrefs {
    public static String encrypt(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}

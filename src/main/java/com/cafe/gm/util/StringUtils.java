package com.cafe.gm.util;

import android.net.Uri;

/** String and URL helpers. */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** The URL trimmed, with "http://" put in front when it names no scheme. */
    public static String normalizeUrl(String url) {
        String u = url == null ? "" : url.trim();
        return u.length() == 0 || u.contains("://") ? u : "http://" + u;
    }

    /** The URL normalised and without a trailing slash, ready to have a path appended. */
    public static String formatUrl(String url) {
        String u = normalizeUrl(url);
        return u.endsWith("/") ? u.substring(0, u.length() - 1) : u;
    }

    /** Percent-encodes what a URL may not hold as is (spaces, non-ASCII), keeping its structure. */
    public static String encodeUrl(String url) {
        return Uri.encode(url == null ? "" : url.trim(), ":/?&=#%@+;,");
    }
}

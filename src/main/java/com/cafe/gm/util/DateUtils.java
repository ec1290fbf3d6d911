package com.cafe.gm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as "yyyy-MM-dd" text. */
public class DateUtils {
    private static final String FORMAT = "yyyy-MM-dd";

    public static String now() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date());
    }

    /** Whole days between two dates (their "yyyy-MM-dd" start), 0 when one can't be read. */
    public static long daysBetween(String a, String b) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(FORMAT, Locale.US);
            long ms = f.parse(a.substring(0, 10)).getTime() - f.parse(b.substring(0, 10)).getTime();
            return Math.abs(ms) / (24L * 3600 * 1000);
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }
}

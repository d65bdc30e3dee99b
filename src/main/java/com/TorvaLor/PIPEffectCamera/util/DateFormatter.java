/*
 * Formats a millisecond time with the caller's pattern in the default locale and time zone,
 * building a fresh SimpleDateFormat on each call so no formatter is shared.
 */
package com.TorvaLor.PIPEffectCamera.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    private static DateFormatter instance;

    public static DateFormatter getInstance() {
        if (instance == null)
            instance = new DateFormatter();
        return instance;
    }

    public String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}

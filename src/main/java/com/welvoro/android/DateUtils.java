package com.welvoro.android;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing for feeds.
 */
public final class DateUtils {
    private DateUtils() {}

    /** The date in text by the pattern, no later than now; null when it does not parse. */
    public static Date parse(String text, String pattern, Date now) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(text);
            return date.after(now) ? now : date;
        } catch (ParseException e) {
            return null;
        }
    }
}

/*
 * Date helpers on local time; each call makes its own SimpleDateFormat because that class isn't
 * thread-safe.
 */
package com.brarefen.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 日期工具类，日期字符串为 yyyy-MM-dd
 */
public class DateUtil {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String getCurrentDateString() {
        return getDateString(0);
    }

    /** 今天之后 days 天的日期 */
    public static String getDateString(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days go back in time, and the calendar carries across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /** 两个日期相差的天数：first 减 second */
    public static long compareDate(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        try {
            // Both strings parse to local midnight: day 3 minus day 1 of the same month gives 2,
            // and swapped gives -2. An unparsable string yields 1.
            return TimeUnit.MILLISECONDS.toDays(format.parse(first).getTime() - format.parse(second).getTime());
        } catch (ParseException e) {
            return 1;
        }
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}

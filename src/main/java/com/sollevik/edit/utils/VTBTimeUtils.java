/*
 * Formats the current moment as yyyyMMddHHmmssSSS in the default time zone and parses the 17
 * digits as a long; two calls in one millisecond give equal values.
 */
package com.sollevik.edit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class VTBTimeUtils {
    /** 当前时间，形如 20261210170501123，用于生成文件名 */
    public static long currentDateParserLong() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()));
    }
}

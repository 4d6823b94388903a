/*
 * Converts dp to whole pixels using the system display density, rounding to the nearest pixel.
 */
package com.sollevik.edit.utils;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public class DensityUtil {
    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

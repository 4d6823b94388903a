/*
 * Converts dp to pixels by multiplying by the screen density and rounding; 16 dp at density 2.75
 * gives 44 px.
 */
package com.prilania.musicedit.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

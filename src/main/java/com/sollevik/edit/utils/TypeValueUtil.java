/*
 * Converts millimetres to pixels through TypedValue.applyDimension, which uses the horizontal dpi
 * of the context's display metrics.
 */
package com.sollevik.edit.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 物理尺寸换算
 */
public class TypeValueUtil {
    /** 毫米转为横向像素 */
    public static float getPxByMmX(float mm, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, context.getResources().getDisplayMetrics());
    }
}

/*
 * Shows short toasts in a custom layout whose text view receives the message, anchored near the
 * bottom of the screen. A public static enabled flag gates every call. showToastRes and showToast
 * use the application context from VTBApplication. showToastOnUi uses the given activity and moves
 * the work onto the UI thread when called from elsewhere.
 */
package com.brarefen.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.common.R;
import com.brarefen.common.base.VTBApplication;

/**
 * 自定义样式的 Toast 工具类
 */
public class ToastUtil {
    /**
     * Public and mutable; while false, every show method returns without showing anything.
     */
    public static boolean enabled = true;
    public static void showToastRes(int resId) {
        if (enabled) {
            Context context = VTBApplication.getContext();
            makeToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(CharSequence msg) {
        if (enabled) {
            makeToast(VTBApplication.getContext(), msg, Toast.LENGTH_SHORT);
        }
    }

    public static void showToastOnUi(final Activity activity, final String text) {
        // Detects the main thread by its name; from any other thread the toast is posted through
        // runOnUiThread.
        if ("main".equals(Thread.currentThread().getName())) {
            if (enabled) {
                makeToast(activity, text, Toast.LENGTH_SHORT);
            }
        }
        else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the runnable runs, so disabling in between suppresses the
                    // queued toast.
                    if (ToastUtil.enabled) {
                        makeToast(activity, text, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Each call builds a new Toast and inflates a fresh view, so earlier toasts are not reused.
     */
    private static void makeToast(Context context, CharSequence msg, int length) {
        Toast toast = new Toast(context);
        View toastView = LayoutInflater.from(context).inflate(R.layout.shape_base_toast, null);
        ((TextView) toastView.findViewById(R.id.text_toast)).setText(msg);
        toast.setDuration(length);
        toast.setView(toastView);
        // Offsets are in pixels, so the toast sits 400 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 400);
        toast.show();
    }
}

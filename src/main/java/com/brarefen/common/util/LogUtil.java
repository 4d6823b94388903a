/*
 * Provides static logging helpers that write to Android's log only while a shared debug switch is
 * on. debug, info, infoHeader and error each check the switch and call the matching Log method
 * directly. wtf routes through printLog, which builds the message and prints it at ERROR priority.
 */
package com.brarefen.common.util;

import android.util.Log;

public class LogUtil {
    /**
     * Shared by every method here; defaults to false, so nothing is logged until setEnabled(true)
     * is called.
     */
    private static boolean debug;

    public static void debug(String tag, String message) {
        if(debug){
            Log.d(tag, message);
        }
    }
    public static void info(String tag, String message) {
        if(debug) {
            Log.i(tag, message);
        }
    }
    public static void infoHeader(String tag, String message) {
        if(debug) {
            // The tag gets a run of equals signs appended, so "Net" is logged as
            // "Net=============".
            Log.i(tag + "=============", message);
        }
    }

    public static void error(String tag, String message) {
        if(debug) {
            Log.e(tag, message);
        }
    }

    /**
     * Logs at ERROR priority, joining the objects with no separator: ("id", 7, null) gives
     * "id7null".
     */
    public static void wtf(String tag, Object... objects) {
        printLog(Log.ERROR, null, tag, objects);
    }

    private static void printLog(int type, Throwable tr, String tag, Object... objects) {
        if (!debug) {
            return;
        }

        String message = "";
        if (tr == null) {
            if (objects != null && objects.length > 0) {
                for (Object object : objects) {
                    message += object;
                }
            }
        } else {
            // A throwable replaces the objects: its message and stack trace become the text.
            message = String.format("%1$s\n%2$s", tr.getMessage(), Log.getStackTraceString(tr));
        }

        Log.println(type, tag, message);
    }
    public static void setEnabled(boolean enabled) {
        debug = enabled;
    }
}

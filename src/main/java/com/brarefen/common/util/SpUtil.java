/*
 * Reads and writes single values in the app-private SharedPreferences file named by prefsName, and
 * keeps a privacy-consent flag in a separate file. Each call opens the preferences itself, and
 * writes use commit, so they block until stored.
 */
package com.brarefen.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sharedpreferences 辅助类
 */
public class SpUtil {
    /**
     * Public and mutable: changing it sends later calls to another file, while values written
     * earlier stay in the old one.
     */
    public static String prefsName = "vSP";

    public static boolean getBool(Context context, String key, boolean def) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, def);
    }

    public static String getString(Context context, String key, String def) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, def);
    }

    public static boolean putBool(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the value was stored.
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Reads key "type" in a separate "argee_privacy" file; it is false until setPrivacyAgreed
     * stores true.
     */
    public static boolean isPrivacyAgreed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("argee_privacy",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("type",
                false);
    }

    public static void setPrivacyAgreed(Context context, boolean isAgree) {
        SharedPreferences prefs = context.getSharedPreferences("argee_privacy",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("type", isAgree);
        // The commit result is discarded, so a failed write goes unreported.
        editor.commit();
    }
}

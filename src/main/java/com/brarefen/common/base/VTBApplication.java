/*
 * Stores the application context in a static field in onCreate, so getContext returns null until
 * that has run.
 */
package com.brarefen.common.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类，保存全局 Context
 */
public class VTBApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}

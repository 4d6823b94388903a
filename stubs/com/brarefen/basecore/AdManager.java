// Stand-in for the vendor's ad SDK (com.brarefen.basecore, not served): it shows no ads, so every ad callback
// goes on at once; the personalised-ads switch is kept in the app's preferences.
package com.brarefen.basecore;

import android.app.Activity;
import android.content.Context;

public class AdManager {
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONALISED = "personalised_ads";
    private static final AdManager INSTANCE = new AdManager();

    public interface AdCallback {
        void onFinish();
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PERSONALISED, true);
    }

    public void setAdEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PERSONALISED, enabled).apply();
    }

    public void showBanner(Activity activity, String slot) {
    }

    public void showInterstitial(Activity activity) {
    }

    public void showInterstitial(Activity activity, AdCallback callback) {
        callback.onFinish();
    }
}

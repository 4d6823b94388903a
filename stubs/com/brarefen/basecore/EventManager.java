// Stand-in for the vendor's ad SDK (com.brarefen.basecore, not served): a rewarded step before an action;
// with no ads the action goes on at once.
package com.brarefen.basecore;

import android.app.Activity;

public class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    public interface Callback {
        void onConfirm();
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
    }

    public void addCallback(Activity activity, Callback callback) {
        callback.onConfirm();
    }
}

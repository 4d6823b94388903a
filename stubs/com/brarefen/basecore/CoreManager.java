// Stand-in for the vendor's ad SDK (com.brarefen.basecore, not served): attaching a screen shows no ad.
package com.brarefen.basecore;

import android.app.Activity;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }
}

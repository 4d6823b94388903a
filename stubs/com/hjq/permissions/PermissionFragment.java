// Stand-in for XXPermissions' request fragment (com.hjq.permissions, not served). The system's permission
// dialog is the device's: the request is answered with the permissions the device has granted; a refusal is for
// good ("never") when the device no longer asks for a rationale for any of the refused permissions.
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment {
    /**
     * No system dialog is shown here, unlike XXPermissions: the device's current grants are the
     * answer.
     */
    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = true;
            for (String permission : denied) {
                never &= !activity.shouldShowRequestPermissionRationale(permission);
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, never, callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }
}

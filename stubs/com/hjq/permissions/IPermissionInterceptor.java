// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions, not served):
// it launches the request and hears what was denied, what was granted and that the request finished.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback);

    void deniedPermissionRequest(Activity activity, List<String> requestList, List<String> deniedList, boolean never, OnPermissionCallback callback);

    void finishPermissionRequest(Activity activity, List<String> requestList, boolean all, OnPermissionCallback callback);

    void grantedPermissionRequest(Activity activity, List<String> requestList, List<String> grantedList, boolean all, OnPermissionCallback callback);
}

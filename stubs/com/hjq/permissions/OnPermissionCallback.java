// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served): what was granted and denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}

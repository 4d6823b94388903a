// Stand-in for XXPermissions (com.hjq.permissions, not served): checks, requests and the settings screen.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Requests the permissions; without an interceptor the callback hears the answer directly. */
    public void request(OnPermissionCallback callback) {
        // The user is never asked anything. XXPermissions shows the system permission dialog, but
        // this stub reports at once which of the permissions the device already holds.
        IPermissionInterceptor requester = interceptor != null ? interceptor : new IPermissionInterceptor() {
            @Override
            public void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
                PermissionFragment.launch(activity, new ArrayList<>(permissions), this, callback);
            }

            @Override
            public void deniedPermissionRequest(Activity activity, List<String> requestList, List<String> deniedList, boolean never, OnPermissionCallback callback) {
                callback.onDenied(deniedList, never);
            }

            @Override
            public void finishPermissionRequest(Activity activity, List<String> requestList, boolean all, OnPermissionCallback callback) {
            }

            @Override
            public void grantedPermissionRequest(Activity activity, List<String> requestList, List<String> grantedList, boolean all, OnPermissionCallback callback) {
                callback.onGranted(grantedList, all);
            }
        };
        requester.launchPermissionRequest(activity, permissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    /** The permissions of the list that the device has not granted. */
    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Whether the permission is granted on a settings screen rather than by the runtime dialog. */
    public static boolean isSpecial(String permission) {
        // Only all-files access counts as special here, whereas XXPermissions also treats
        // permissions such as overlay drawing and installing packages as granted on a settings
        // screen.
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        String action = permissions.length > 0 && isSpecial(permissions[0])
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

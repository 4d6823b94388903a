/*
 * Wraps XXPermissions requests with a rejection record per permission, stored through SpUtil under
 * the permission string as key. After a denial, recordRejection stores a date string. While
 * isRejectedRecently reports that record as current, handleDenied blocks a new system request and
 * either offers a settings page or reports failure. A grant clears the record. Every request path
 * reduces its outcome to one boolean through PermissionCallback, using either no interceptor,
 * PermissionDescPopup, or MappedPermissionPopup with a caller-supplied message map.
 */
package com.brarefen.common.util;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brarefen.common.R;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogActions;

import java.util.List;
import java.util.Map;

public class PermissionUtil {
    /**
     * Single-result callback: true only when the library reports every requested permission
     * granted, and false on a denial, a cancelled dialog or a blocked request.
     */
    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * An empty string, which clearRejection also writes, means no rejection is on record.
     */
    public static boolean isRejectedRecently(Context ctx, String permission) {
        String spStr = SpUtil.getString(ctx, permission, "");
        if (spStr.isEmpty()) {
            return false;
        }
        // The stored date is compared with today's date string, and the rejection counts as recent
        // while the result is zero or negative.
        long diffDays = DateUtil.compareDate(DateUtil.getCurrentDateString(), spStr);
        return diffDays <= 0;
    }

    /**
     * 处理权限被拒绝情况
     * @param activity Activity
     * @param runtime boolean
     * @param permissionCallback PermissionCallback
     * @param permissions String...
     * @return boolean
     */
    public static boolean handleDenied(final Activity activity,
                                        final boolean runtime,
                                        final PermissionCallback permissionCallback,
                                        String... permissions) {
        // Walks the permissions in order, clearing stale records for granted ones and stopping at
        // the first ungranted permission with a recent rejection.
        for (final String permission : permissions) {
            if (hasPermissions(activity, permission)) {
                clearRejection(activity, permission);
                continue;
            }
            if (isRejectedRecently(activity, permission)) {
                // When runtime is true, a dialog offers settings instead of reporting at once; on
                // confirm the callback is not called.
                if (runtime) {
                    String msg = String.format(activity.getString(R.string.common_warn_permission_01),
                            PermissionNameUtil.getPermissionName(activity, permission));
                    ConfirmDialog.show(activity,
                            activity.getString(R.string.common_title_06),
                            msg, new DialogActions.ActionCallback() {
                                @Override
                                public void confirm() {
                                    // MANAGE_EXTERNAL_STORAGE opens the library's permission page
                                    // for it; any other permission opens the general app settings.
                                    if (permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                                        openAppSettings(activity, permission);
                                    } else {
                                        AppSettingsUtil.openSettings(activity);
                                    }
                                }

                                @Override
                                public void cancel() {
                                    permissionCallback.onResult(false);
                                }
                            });
                } else {
                    permissionCallback.onResult(false);
                }
                // True tells the caller the request is already handled and must not go ahead.
                return true;
            }
        }
        // No ungranted permission was rejected recently, so the caller may request.
        return false;
    }

    /**
     * True only if every given permission is granted.
     */
    public static boolean hasPermissions(Context ctx, String... permissions) {
        return XXPermissions.isGranted(ctx, permissions);
    }

    /**
     * 使用带提示框的权限请求
     * @param activity Activity
     * @param showRuntime boolean
     * @param isMapping boolean
     * @param permissionCallback PermissionCallback
     * @param permissions String...
     */
    public static void requestPermissions(final Activity activity, final boolean showRuntime, final boolean isMapping, final PermissionCallback permissionCallback, String... permissions) {
        // A recent rejection ends the call here, and the callback is settled by handleDenied or
        // its dialog.
        if (handleDenied(activity, showRuntime, permissionCallback, permissions)) {
            return;
        }
        XXPermissions.with(activity)
                .permission(permissions)
                .interceptor(isMapping? new PermissionDescPopup() : null)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean all) {
                        // The result is reported before the granted permissions' records are
                        // cleared.
                        permissionCallback.onResult(all);
                        clearRejections(activity, list);
                    }

                    @Override
                    public void onDenied(List<String> list, boolean never) {
                        // Every denied permission gets a fresh rejection record before false is
                        // reported.
                        for (String permission : list) {
                            recordRejection(activity, permission);
                        }
                        permissionCallback.onResult(false);
                    }
                });
    }
    /**
     * 使用带提示框的权限请求（fragment）
     * @param fragment Fragment
     * @param showRuntime boolean
     * @param showPopup boolean
     * @param permissionCallback PermissionCallback
     * @param permissions String...
     */
    public static void requestFragmentPermissions(final Fragment fragment, final boolean showRuntime, final boolean showPopup, final PermissionCallback permissionCallback, String... permissions) {
        // Same flow as requestPermissions, but the request is bound to the fragment and records go
        // through its context.
        if (handleDenied(fragment.getActivity(), showRuntime, permissionCallback, permissions)) {
            return;
        }
        XXPermissions.with(fragment)
                .permission(permissions)
                .interceptor(showPopup ? new PermissionDescPopup() : null)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean all) {
                        permissionCallback.onResult(all);
                        clearRejections(fragment.getContext(), list);
                    }

                    @Override
                    public void onDenied(List<String> list, boolean never) {
                        for (String permission : list) {
                            recordRejection(fragment.getContext(), permission);
                        }
                        permissionCallback.onResult(false);
                    }
                });
    }

    public static void requestFragmentWithRationale(final Fragment fragment, boolean requestRuntime,
                                                    final boolean showRationale, final String rationaleTitle, final String rationaleMessage, final boolean showPopup,final Map<String, String> messageMap,
                                                    final PermissionCallback permissionCallback, String... permissions) {
        // If everything is already granted, the method reports true at once without reading or
        // touching the records.
        if (hasPermissions(fragment.getContext(), permissions)) {
            permissionCallback.onResult(true);
        } else {
            // Records are consulted only when requestRuntime is true; with false, a recent
            // rejection is ignored and the flow goes on to the rationale or the request.
            if (!requestRuntime || !handleDenied(fragment.getActivity(), requestRuntime, permissionCallback, permissions)) {
                // When requested, the rationale dialog comes first, and cancelling it reports
                // false without any system request.
                if (showRationale) {
                    ConfirmDialog.show(fragment.getContext(),
                            rationaleTitle,
                            rationaleMessage, new DialogActions.ActionCallback() {
                                @Override
                                public void confirm() {
                                    requestFragmentInternal(fragment, showPopup, messageMap, permissionCallback, permissions);
                                }

                                @Override
                                public void cancel() {
                                    permissionCallback.onResult(false);
                                }
                            });
                } else {
                    requestFragmentInternal(fragment, showPopup, messageMap, permissionCallback, permissions);
                }
            }
        }
    }

    /**
     * Same result handling as the public request methods, but the popup text comes from messageMap
     * through MappedPermissionPopup.
     */
    private static void requestFragmentInternal(Fragment fragment, boolean showPopup, Map<String,String> messageMap, final PermissionCallback permissionCallback, String[] permissions) {
        XXPermissions.with(fragment)
                .permission(permissions)
                .interceptor(showPopup ? new MappedPermissionPopup(messageMap) : null)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean all) {
                        permissionCallback.onResult(all);
                        clearRejections(fragment.getContext(), list);
                    }

                    @Override
                    public void onDenied(List<String> list, boolean never) {
                        for (String permission : list) {
                            recordRejection(fragment.getContext(), permission);
                        }
                        permissionCallback.onResult(false);
                    }
                });
    }

    /**
     * Stores the date string DateUtil returns for argument 2 under the permission string, in the
     * same preferences file that SpUtil uses for other keys.
     */
    public static void recordRejection(Context ctx, String permission) {
        String dt = DateUtil.getDateString(2);
        SpUtil.putString(ctx, permission, dt);
    }

    /**
     * Opens the library's permission settings page for the given permissions.
     */
    public static void openAppSettings(final Context ctx, final String... permissions) {
        XXPermissions.startPermissionActivity(ctx, permissions);
    }

    /**
     * Writes an empty string rather than removing the key, which isRejectedRecently reads as no
     * record.
     */
    private static void clearRejection(Context ctx, String permission) {
        SpUtil.putString(ctx, permission, "");
    }

    private static void clearRejections(Context ctx, List<String> permissions) {
        for (String permission : permissions) {
            SpUtil.putString(ctx, permission, "");
        }
    }
}

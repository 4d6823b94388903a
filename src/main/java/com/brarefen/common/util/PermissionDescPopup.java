/*
 * Intercepts XXPermissions requests and explains them with one generic message naming the
 * not-yet-granted permissions. In portrait with no ungranted permission that the library classes
 * as special, it starts the request at once and shows a top popup 300 ms later, which
 * finishPermissionRequest dismisses. Otherwise it first shows a confirmation dialog and starts the
 * request only on confirm, reporting a denial on cancel. The requesting flag, set at launch and
 * cleared at finish, stops a late popup from showing after the request has ended, and the
 * library's results are forwarded to the caller's callback.
 */
package com.brarefen.common.util;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarefen.common.R;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogActions;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 权限申请前的说明提示框
 */
public final class PermissionDescPopup implements IPermissionInterceptor {
    /**
     * Main-thread handler for the delayed popup, shared by all instances.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Created on first show and reused for later shows by this instance.
     */
    private PopupWindow popupWindow;
    private boolean requesting;


    private void dismissPopup() {
        if (popupWindow == null) return;
        if (!popupWindow.isShowing()) return;
        popupWindow.dismiss();
    }

    /**
     * Skips the popup once the request has finished or the activity is finishing or destroyed;
     * isDestroyed needs API 17.
     */
    private void showPopupSafely(@NonNull Activity activity, @NonNull ViewGroup rootView, String message) {
        if (!requesting) return;
        if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) return;
        showPopup(activity, rootView, message);
    }

    private void showPopup(@NonNull Activity activity, @NonNull ViewGroup rootView, String message) {
        if (popupWindow == null) {
            // Inflated with rootView only for layout parameters and not attached; the window's
            // outside-touch setting lets a tap outside dismiss it.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.vtb_permission_description_popup, rootView, false);
            popupWindow   = new PopupWindow(activity);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
        }
        ((TextView) popupWindow.getContentView().findViewById(R.id.tv_permission_description_message)).setText(message);
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    @Override
    public void launchPermissionRequest(@NonNull final Activity activity,
                              @NonNull final List<String> permissions,
                              @Nullable final OnPermissionCallback callback) {
        requesting = true;
        List<String> deniedPermissions = XXPermissions.getDenied(activity, permissions);

        // Built once from the names of the denied permissions and used by both the popup and the
        // dialog branch.
        String message = activity.getString(R.string.common_permission_message,
                PermissionNameUtil.getPermissionNames(activity, deniedPermissions));
        final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Starts from the orientation, so landscape always takes the dialog branch; in portrait
        // the loop below can still switch it to the dialog.
        boolean hasDenied = isPortrait;
        for (String permission : permissions) {
            // Stops at the first ungranted special permission; for example, a portrait request
            // containing one such permission goes to the dialog.
            if (XXPermissions.isSpecial(permission)) {
                if (!XXPermissions.isGranted(activity, permission)) {
                    hasDenied = false;
                    break;
                }
            }
        }
        if (hasDenied) {
            PermissionFragment.launch(activity, new ArrayList<>(permissions), this, callback);
            // The popup shows only if the request is still running 300 ms later.
            MAIN_HANDLER.postDelayed(() -> showPopupSafely(activity, rootView, message), 300);
        } else {
            // In this branch no popup is shown; the dialog alone carries the explanation before
            // the system request starts.
            ConfirmDialog.show(activity,
                    activity.getString(R.string.common_permission_description),
                    message, new DialogActions.ActionCallback() {
                        @Override
                        public void confirm() {
                            // The outer instance must be named explicitly, because a plain this
                            // here would refer to the anonymous ActionCallback.
                            PermissionFragment.launch(activity, new ArrayList<>(permissions), PermissionDescPopup.this, callback);
                        }

                        @Override
                        public void cancel() {
                            // On cancel, the permissions found ungranted at launch are reported as
                            // denied, but not permanently (never is false).
                            callback.onDenied(deniedPermissions, false);
                        }
                    });
        }
    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> requestList, @NonNull List<String> deniedList, boolean never, @Nullable OnPermissionCallback callback) {
        // With no callback, the denial is dropped.
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedList, never);
    }

    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> requestList, boolean all, @Nullable OnPermissionCallback callback) {
        // Clearing the flag first makes any pending delayed show return without showing.
        requesting = false;
        dismissPopup();
    }

    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> requestList, @NonNull List<String> grantedList, boolean all, @Nullable OnPermissionCallback callback) {
        // Forwards the granted list and the all-granted flag unchanged.
        if (callback != null) {
            callback.onGranted(grantedList, all);
        }
    }
}

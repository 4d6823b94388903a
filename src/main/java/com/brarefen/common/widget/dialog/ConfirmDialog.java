/*
 * Shows a confirm/cancel dialog and returns it so the caller can dismiss it; a title is set only
 * when non-empty.
 */
package com.brarefen.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.brarefen.common.R;

/**
 * 确认对话框：确定与取消
 */
public class ConfirmDialog {
    public static AlertDialog show(Context context, String title, String message, DialogActions.ActionCallback callback) {
        // callback must be non-null; cancelling the dialog, for example with the back key, calls
        // neither confirm nor cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, (dialog, which) -> callback.confirm())
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> callback.cancel());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}

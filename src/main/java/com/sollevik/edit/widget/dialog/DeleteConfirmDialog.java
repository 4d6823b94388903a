/*
 * Asks for confirmation of a delete through the common ConfirmDialog with an empty title, handing
 * it onConfirm's run method as the confirm callback.
 */
package com.sollevik.edit.widget.dialog;

import android.content.Context;

import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.yinpinsujian.gyzys.R;

/**
 * 删除确认
 */
public class DeleteConfirmDialog {
    private final Context context;
    private final Runnable onConfirm;

    public DeleteConfirmDialog(Context context, Runnable onConfirm) {
        this.context = context;
        this.onConfirm = onConfirm;
    }

    public void show() {
        ConfirmDialog.show(context, "", context.getString(R.string.vba_hint_delete_confirm), onConfirm::run);
    }
}

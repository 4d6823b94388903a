/*
 * Button callback where only confirm is required; cancel does nothing by default.
 */
package com.brarefen.common.widget.dialog;

/**
 * 对话框按钮回调
 */
public class DialogActions {
    public interface ActionCallback {
        void confirm();

        default void cancel() {
        }
    }
}

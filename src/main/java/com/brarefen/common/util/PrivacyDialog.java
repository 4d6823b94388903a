/*
 * Privacy consent dialog that can't be cancelled, so a button must be chosen. Each choice is saved
 * through SpUtil.setPrivacyAgreed before anything else runs. With onAgreed it guards startup;
 * without it, it only records the answer.
 */
package com.brarefen.common.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.brarefen.common.R;

/**
 * 隐私政策同意对话框：同意或撤回的结果保存在 SpUtil
 */
public class PrivacyDialog {
    private final Activity activity;
    private final Runnable onAgreed;

    public PrivacyDialog(Activity activity) {
        this(activity, null);
    }

    /** onAgreed 不为空时（启动页），同意后继续，不同意则退出 */
    public PrivacyDialog(Activity activity, Runnable onAgreed) {
        this.activity = activity;
        this.onAgreed = onAgreed;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_privacy_title)
                .setMessage(R.string.common_privacy_summary)
                .setCancelable(false)
                .setPositiveButton(R.string.common_privacy_agree, (dialog, which) -> {
                    SpUtil.setPrivacyAgreed(activity, true);
                    // Continues the startup flow only when one was given.
                    if (onAgreed != null) {
                        onAgreed.run();
                    }
                })
                .setNegativeButton(R.string.common_privacy_disagree, (dialog, which) -> {
                    SpUtil.setPrivacyAgreed(activity, false);
                    // Refusing closes the activity only in startup mode; otherwise the dialog just
                    // closes with false saved.
                    if (onAgreed != null) {
                        activity.finish();
                    }
                })
                .show();
    }
}

/*
 * A bottom-anchored dialog the size of the screen offers four editing actions for one audio file
 * and sends the chosen one to a separate screen. The constructor stores the path and reads its
 * duration once. onCreate sizes the window and routes every click from the bound layout into
 * onClick, which closes the dialog and then calls one of four open methods. Each open method
 * refuses durations under 1000 with a warning toast; otherwise it starts its activity with the
 * path and a duration string under the keys "path" and "duration".
 */
package com.sollevik.edit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaDialogAudioEditBinding;
import com.sollevik.edit.ui.mime.banzou.TransformationActivity;
import com.sollevik.edit.ui.mime.blend.BlendActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.splicing.SplicingActivity;
import com.sollevik.edit.utils.VTBStringUtils;
import com.brarefen.common.util.DurationUtils;
import com.brarefen.common.util.ToastUtil;

public class AudioEditDialog extends Dialog {
    /**
     * Set in onCreate and null until the dialog is first shown, so onClick only works after that.
     */
    private VbaDialogAudioEditBinding binding;
    private final Context context;
    
    private String path;
    /**
     * Read once at construction and used only for the 1000 threshold; the extras read the duration
     * from the file again.
     */
    private int duration;

    public AudioEditDialog(@NonNull Context context, String path) {
        super(context, R.style.anim_dialog);
        this.context = context;
        this.path = path;
        this.duration = VTBStringUtils.getLocalVideoDuration(path);
    }

    /**
     * 音频混合
     */
    private void openBlend() {
        // Example: a duration of 800 shows the warning and starts nothing, while 1000 or more
        // passes.
        if (duration < 1000) {
            ToastUtil.showToast(context.getString(R.string.vba_toast_warn_error_07));
            return;
        }
        Intent audioIntent = new Intent(context, BlendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // The receiver gets the raw number as text, such as "5300", not the formatted form that
        // the conversion screen gets.
        bundle.putString("duration", "" + VTBStringUtils.getLocalVideoDuration(path));
        audioIntent.putExtras(bundle);
        context.startActivity(audioIntent);
    }

    /**
     * 音频裁剪
     */
    private void openCropping() {
        if (duration < 1000) {
            ToastUtil.showToast(context.getString(R.string.vba_toast_warn_error_07));
            return;
        }
        Intent audioIntent = new Intent(context, CroppingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("duration", "" + VTBStringUtils.getLocalVideoDuration(path));
        audioIntent.putExtras(bundle);
        context.startActivity(audioIntent);
    }

    /**
     * 音频转换
     */
    private void openTransformation() {
        if (duration < 1000) {
            ToastUtil.showToast(context.getString(R.string.vba_toast_warn_error_07));
            return;
        }
        Intent audioIntent = new Intent(context, TransformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // Unlike the other three screens, this one receives the duration already passed through
        // DurationUtils.formatDuration, so its reader must parse that format rather than a plain
        // number.
        bundle.putString("duration", DurationUtils.formatDuration(VTBStringUtils.getLocalVideoDuration(path)));
        audioIntent.putExtras(bundle);
        context.startActivity(audioIntent);
    }

    /**
     * 音频拼接
     */
    private void openSplicing() {
        if (duration < 1000) {
            ToastUtil.showToast(context.getString(R.string.vba_toast_warn_error_07));
            return;
        }
        Intent audioIntent = new Intent(context, SplicingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("duration", "" + VTBStringUtils.getLocalVideoDuration(path));
        audioIntent.putExtras(bundle);
        context.startActivity(audioIntent);
    }

    public void onClick(View view) {
        // The dialog closes before the choice is handled, so a file that is too short leaves only
        // the toast on screen. Ids other than the four listed just close the dialog.
        dismiss();
        int id = view.getId();
        if (id == R.id.ll_1) {
            openSplicing();
        } else if (id == R.id.ll_2) {
            openBlend();
        } else if (id == R.id.ll_3) {
            openCropping();
        } else if (id == R.id.ll_4) {
            openTransformation();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // requestFeature has to run before the setContentView call below, or the platform rejects
        // it.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setGravity(Gravity.BOTTOM);
        SizeUtils.dp2px(12);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        // Both width and height are set to the full screen here, while the other dialogs set only
        // the width.
        lp.height = ScreenUtils.getScreenHeight();
        dialogWindow.setAttributes(lp);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vba_dialog_audio_edit, null, false);
        setContentView(binding.getRoot());
        // Hands onClick to the layout's data-binding click variable, so every clickable view in
        // the layout reaches the same dispatcher, which tells them apart by view id.
        binding.setOnClickListener(this::onClick);
    }

}

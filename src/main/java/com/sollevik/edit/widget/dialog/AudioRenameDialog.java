/*
 * A bottom sheet dialog renames one audio file in place, keeping it in the same folder. onCreate
 * fills the name field with the current file name. Tapping save runs renameFile, which checks the
 * typed name, renames the file through FileUtils and, on success, gives the AudioActionListener
 * the old and new absolute paths. onClick keeps the dialog open only while the field is empty.
 */
package com.sollevik.edit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaDialogAudioRenameBinding;
import com.sollevik.edit.utils.VTBStringUtils;
import com.brarefen.common.util.ToastUtil;

import java.io.File;

public class AudioRenameDialog extends Dialog {

    private VbaDialogAudioRenameBinding binding;
    private final Context context;

    private AudioMoreDialog.AudioActionListener listener;

    private String path;
    private int duration;

    public AudioRenameDialog(@NonNull Context ctx, String path, AudioMoreDialog.AudioActionListener listener) {
        super(ctx, R.style.anim_dialog);
        context = ctx;
        this.path = path;
        this.listener = listener;
        this.duration = VTBStringUtils.getLocalVideoDuration(path);
    }

    private void renameFile(){
        // The text is used as typed, not trimmed and with no extension added, so the user must
        // include one, such as "new.wav".
        String name = binding.etName.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast(context.getString(R.string.vba_toast_38));
            return;
        }
        
        File oldFile = new File(path);
        String oldFilePath = oldFile.getAbsolutePath();
        String directoryPath = oldFile.getParent();

        // Typing the current name counts as success: the toast reports it, but nothing is renamed
        // and the listener is not called.
        if(TextUtils.equals(oldFile.getName(), name)){
            ToastUtil.showToast(String.format(context.getString(R.string.vba_alert_title_success), context.getString(R.string.vba_hint_38)));
            return;
        }
        
        boolean rename = FileUtils.rename(path, name);
        ToastUtil.showToast(rename ? String.format(context.getString(R.string.vba_alert_title_success), context.getString(R.string.vba_hint_38)) :
                String.format(context.getString(R.string.vba_toast_warn_error_10), context.getString(R.string.vba_hint_38)));
        
        if(rename){
            // The new path is built from the parent folder. Example: renaming "/a/b/song.wav" to
            // "new.wav" reports "/a/b/song.wav" and "/a/b/new.wav".
            if (listener != null) listener.onReanem(oldFilePath, directoryPath + File.separator + name);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
           renameFile();
           // The dialog stays open only when the field is empty, so the user can type a name;
           // after a failed rename it still closes.
           if (TextUtils.isEmpty(binding.etName.getText())) return;
        }
        // A click on any view other than save just closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setGravity(Gravity.BOTTOM);
        SizeUtils.dp2px(12);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vba_dialog_audio_rename, null, false);
        setContentView(binding.getRoot());
        binding.setOnClickListener(this::onClick);
        // Prefills the current name with its extension, so saving without changes hits the
        // same-name case.
        binding.etName.setText(new File(path).getName());
    }

}

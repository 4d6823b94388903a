/*
 * A bottom sheet dialog collects a file name and one of five audio formats and passes both to the
 * caller's ExportCallback. onCreate builds the window and binding, then initView preselects wav
 * and fills the name field with the default name. onClick either switches the format, keeping
 * exactly one of the five labels selected, or on confirm checks the name, reports it and closes.
 */
package com.sollevik.edit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaLayoutAudioExportBinding;
import com.brarefen.common.util.ToastUtil;

public class AudioExportDialog extends Dialog implements DialogInterface.OnDismissListener {

    private VbaLayoutAudioExportBinding binding;
    private final Context context;
    
    private String defaultName;
    /**
     * Holds the lowercase extension without a dot: wav, mp3, aac, flac or m4a. It matches the
     * selected label because onClick sets both together.
     */
    private String format = "wav";
    private ExportCallback callback;

    public AudioExportDialog(@NonNull Context context, String defaultName, ExportCallback callback) {
        super(context, R.style.anim_dialog);
        this.context = context;
        this.defaultName = defaultName;
        this.callback = callback;
    }

    /**
     * Clears all five labels before selecting the clicked one so that only one stays selected; the
     * view passed in must be one of the five.
     */
    private void selectFormat(View view){
        binding.tvWav.setSelected(false);
        binding.tvMp3.setSelected(false);
        binding.tvAac.setSelected(false);
        binding.tvFlac.setSelected(false);
        binding.tvM4a.setSelected(false);
        view.setSelected(true);
    }

    private void initView(){
        binding.tvWav.setSelected(true);
        // Keeps the field in step with the wav label selected just above.
        format = "wav";
        binding.etContent.setText(defaultName);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_wav){
            format = "wav";
            selectFormat(view);
        } else if (id == R.id.tv_mp3){
            format = "mp3";
            selectFormat(view);
        } else if (id == R.id.tv_aac){
            format = "aac";
            selectFormat(view);
        } else if (id == R.id.tv_flac){
            format = "flac";
            selectFormat(view);
        } else if (id == R.id.tv_m4a){
            format = "m4a";
            selectFormat(view);
        } else if (id == R.id.btn_confirm){
            // The name is trimmed, so "  take1 " becomes "take1". A name made only of spaces
            // counts as empty, shows a toast and leaves the dialog open.
            String fileName = binding.etContent.getText().toString().trim();
            if (TextUtils.isEmpty(fileName)) {
                ToastUtil.showToast(context.getString(R.string.vba_toast_08));
                return;
            }
            // Example: tapping the mp3 label and confirming "take1" calls onExport("take1",
            // "mp3"). With no callback the dialog still closes.
            if(callback!=null) callback.onExport(fileName, format);
            dismiss();
        }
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
        // The window is set up first and the content added after, because requestFeature must come
        // before setContentView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vba_layout_audio_export, null, false);
        setContentView(binding.getRoot());
        binding.setOnClickListener(this::onClick);
        setOnDismissListener(this);
        // Runs last because it writes through binding, which only exists after the inflate above.
        initView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public interface ExportCallback{
        void onExport(String name, String format);
    }
}

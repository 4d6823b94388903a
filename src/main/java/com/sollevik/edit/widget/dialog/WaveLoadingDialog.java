/*
 * Shows a full-width modal with a wave-style progress view, a title, a tip line and one button,
 * and reports how it ended. A caller shows the dialog, feeds percentages through updateProgress,
 * then calls setStatus to switch to the finished or error texts. The button or a dismiss call
 * closes it, and onDismiss passes the last status to the optional listener. The binding is created
 * only in onCreate, so the update methods work only after the dialog has been shown.
 */
package com.sollevik.edit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaDialogWaveLoadingBinding;

import java.text.MessageFormat;

/**
 * @Description 水波进度条
 */
public class WaveLoadingDialog extends Dialog implements DialogInterface.OnDismissListener {
    private final Context context;
    private VbaDialogWaveLoadingBinding binding;
    private OnResultListener listener;
    /**
     * Last value given to setStatus, 0 until then; this is what the listener receives on dismiss.
     */
    int status = 0;

    public WaveLoadingDialog(@NonNull Context context, OnResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public WaveLoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Wired through the layout binding in onCreate; only the button id closes the dialog, which
     * then runs onDismiss.
     */
    public void onClick(View view){
        int i = view.getId();
        if(i == R.id.btn){
            dismiss();
        }
    }
    public void updateProgress(int p){
        // MessageFormat fills the placeholder, so p = 45 gives the centre title "45%".
        binding.waveLoadingView.setCenterTitle(MessageFormat.format("{0}%",p));
        binding.waveLoadingView.setProgressValue(p);
    }

    /**
     *
     * 状态信息
     * 0 : 加载
     * 1 ：完成
     * 2 ：错误
     * @param sta
     */
    public void setStatus(int sta){
        status = sta;
        // The colour is reset on every call so an earlier error red does not carry over; any
        // status other than 1 or 2 only records the value and resets the colour, leaving the texts
        // unchanged.
        binding.btn.setTextColor(ContextCompat.getColor(context, R.color.colorMainTone));
        if(sta==1){
            binding.tvTitle.setText(context.getString(R.string.vba_hint_40));
            binding.tvTips.setText("");
            binding.btn.setText(String.format(context.getString(R.string.vba_alert_title_success),context.getString(R.string.vba_hint_41)));
        }else if(sta == 2){
            binding.tvTitle.setText(String.format(context.getString(R.string.vba_toast_warn_error_10),context.getString(R.string.vba_hint_41)));
            binding.tvTips.setText(context.getString(R.string.vba_hint_42));
            binding.btn.setText(String.format(context.getString(R.string.vba_toast_warn_error_10),context.getString(R.string.vba_hint_41)));
            binding.btn.setTextColor(ContextCompat.getColor(context, R.color.md_red_500));
        }
    }

    public void setTips(String tips){
        binding.tvTips.setText(tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature has to come before setContentView below, because window features cannot
        // be requested once content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth();
        window.setAttributes(attributes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vba_dialog_wave_loading,null,false);
        setContentView(binding.getRoot());
        binding.setOnClickListener(this::onClick);
        // Back presses and outside taps cannot close it, so dismissal comes only from the button
        // or a dismiss call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The listener is null when the one-argument constructor was used, and dismissal is then
        // silent.
        if (listener != null) {
            listener.onResult(dialogInterface,status);
        }
    }



    public interface OnResultListener {
        void onResult(DialogInterface di, int status);
    }


}

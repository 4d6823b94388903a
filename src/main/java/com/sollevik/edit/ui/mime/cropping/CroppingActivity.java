/*
 * Lets the user pick a span of an audio file in CroppingDialog, which hands back the path of a cut
 * file. Playback uses that cut file once it exists and uses the original before then. Saving needs
 * a cut file: it pauses playback, asks for a name and format in AudioExportDialog, runs ffmpeg to
 * rewrite the cut into the chosen path, then records the work and opens its preview.
 */
package com.sollevik.edit.ui.mime.cropping;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.util.ToastUtil;
import com.sollevik.edit.databinding.VbaActivityCroppingBinding;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.utils.ExportUtils;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.AudioExportDialog;
import com.sollevik.edit.widget.dialog.CroppingDialog;
import com.yinpinsujian.gyzys.R;


import java.io.File;

/**
 * 音频裁剪：在裁剪框中选出起止，试听裁剪结果，按选择的名称与格式保存
 */
public class CroppingActivity extends WrapperBaseActivity<VbaActivityCroppingBinding, BaseViewModel> {
    private String audioPath;
    /**
     * Null until the dialog callback fires; play and save both branch on it.
     */
    private String cutPath;
    private CroppingDialog croppingDialog;
    private MediaPlayerUtil playerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_cropping);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vba_title_18));
        audioPath = getIntent().getStringExtra("path");
        String duration = getIntent().getStringExtra("duration");
        binding.tvName.setText(new File(audioPath).getName());
        // A purely numeric extra is treated as a raw length and formatted; any other text, or
        // null, is shown as given.
        binding.tvDuration.setText(duration != null && duration.matches("\\d+")
                ? VTBStringUtils.durationToString(Long.parseLong(duration)) : duration);
        playerUtil = new MediaPlayerUtil(null);
        // The callback's item is the cut file path and replaces any earlier cut, so the latest
        // crop is the one played and saved.
        CroppingDialog.CroppingDialogBuilder builder = new CroppingDialog.CroppingDialogBuilder(this)
                .setCallback((view, position, item) -> {
                    cutPath = (String) item;
                    binding.tvResult.setText(new File(cutPath).getName());
                });
        croppingDialog = builder.create();
        builder.loadAudio(audioPath);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_cropping) {
            croppingDialog.show();
        } else if (id == R.id.iv_play) {
            play(TextUtils.isEmpty(cutPath) ? audioPath : cutPath);
        } else if (id == R.id.tv_save) {
            if (TextUtils.isEmpty(cutPath)) {
                ToastUtil.showToast(getString(R.string.vba_toast_cut_first));
                return;
            }
            // Playback is paused before export so the preview does not keep running behind the
            // dialog.
            playerUtil.pauseMusic();
            new AudioExportDialog(this, getString(R.string.vba_title_18) + VTBTimeUtils.currentDateParserLong(), this::save).show();
        }
    }

    private void play(String path) {
        // The completion listener restarts the track, so the preview loops until it is paused or
        // released.
        playerUtil.startMusic(path, (MediaPlayer mp) -> playerUtil.rePlayMusic());
    }

    private void save(String name, String format) {
        showLoadingDialog();
        // ffmpeg infers the output format from outPath because the command sets no format options.
        String outPath = ExportUtils.savePath(mContext, name, format);
        ExportUtils.run(VTBStringUtils.getFFmpegCmd("ffmpeg -i %s %s", cutPath, outPath), outPath).subscribe(out -> {
            hideLoadingDialog();
            // Success is judged only by whether the output file exists after the run; the loading
            // dialog is hidden either way.
            if (FileUtils.isPathExist(out)) {
                ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_title_18)));
                // Records the file as a work of type_cropping, then opens its preview and closes
                // this screen.
                VTBStringUtils.insert(mContext, out, "type_cropping");
                AudioShowActivity.start(this, out, true);
                finish();
            } else {
                ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_title_18)));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so audio stops when the screen closes.
        playerUtil.release();
    }
}

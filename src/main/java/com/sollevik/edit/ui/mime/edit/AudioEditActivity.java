/*
 * Turns the settings held in one AudioEditVolumeEntity into an ffmpeg audio filter and renders the
 * source through it. Playing renders a fresh WAV preview into the temp folder and loops it. Saving
 * renders to the path built from the name and format chosen in AudioExportDialog, then records the
 * work and opens its preview. The popup replaces the settings object on each confirm, and the
 * summary text is redrawn from it.
 */
package com.sollevik.edit.ui.mime.edit;

import android.os.Bundle;
import android.view.View;

import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.util.ToastUtil;
import com.sollevik.edit.databinding.VbaActivityAudioEditBinding;
import com.sollevik.edit.entitys.AudioEditVolumeEntity;
import com.sollevik.edit.popup.AudioPopupManager;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.utils.ExportUtils;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.AudioExportDialog;
import com.yinpinsujian.gyzys.R;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 音频编辑：在音量弹窗中设定音量、音调与淡入淡出，试听并按选择的名称与格式保存
 */
public class AudioEditActivity extends WrapperBaseActivity<VbaActivityAudioEditBinding, BaseViewModel> {
    /**
     * Sample rate that the pitch chain resamples to before and after changing the rate.
     */
    private static final int RATE = 44100;
    private String audioPath;
    /**
     * Source length in milliseconds from getLocalVideoDuration, used only to place the start of
     * the fade-out.
     */
    private int durationMs;
    private AudioEditVolumeEntity volume = new AudioEditVolumeEntity();
    private AudioPopupManager popupManager;
    private MediaPlayerUtil playerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_audio_edit);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vba_title_audio_edit));
        audioPath = getIntent().getStringExtra("path");
        durationMs = VTBStringUtils.getLocalVideoDuration(audioPath);
        binding.tvName.setText(new File(audioPath).getName());
        binding.tvDuration.setText(getIntent().getStringExtra("duration"));
        popupManager = new AudioPopupManager(this);
        playerUtil = new MediaPlayerUtil(null);
        showSettings();
    }

    private void showSettings() {
        // Tone is shown relative to 50, so 50 reads as 0 and 70 reads as 20.
        binding.tvSettings.setText(getString(R.string.vba_edit_settings, volume.getVolumeProgress(),
                volume.getToneProgress() - 50, volume.getFadeIn(), volume.getFadeOut()));
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_volume_edit) {
            popupManager.showAudioVolumeEdit(v, volume, (view, position, item) -> {
                // The popup returns the entity to keep, so later renders and the summary use the
                // confirmed values.
                volume = (AudioEditVolumeEntity) item;
                showSettings();
            });
        } else if (id == R.id.iv_play) {
            // A timestamped name gives each preview its own file, so a new render never writes
            // over the one that is playing.
            String preview = FileUtils.getTempFilePath(mContext) + File.separator + VTBTimeUtils.currentDateParserLong() + ".wav";
            render(preview, out -> playerUtil.startMusic(out, mp -> playerUtil.rePlayMusic()));
        } else if (id == R.id.tv_save) {
            playerUtil.pauseMusic();
            new AudioExportDialog(this, getString(R.string.vba_title_audio_edit) + VTBTimeUtils.currentDateParserLong(), (name, format) -> {
                render(ExportUtils.savePath(mContext, name, format), out -> {
                    ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_title_audio_edit)));
                    VTBStringUtils.insert(mContext, out, "type_audio_edit");
                    AudioShowActivity.start(this, out, true);
                    finish();
                });
            }).show();
        }
    }

    /** The ffmpeg filter for the settings: volume, pitch by resampling (tone 50 keeps it), fades in seconds. */
    private String filter() {
        List<String> filters = new ArrayList<>();
        // Locale.US keeps a dot as the decimal mark; 80 gives volume=0.80.
        filters.add(String.format(Locale.US, "volume=%.2f", volume.getVolumeProgress() / 100f));
        if (volume.getToneProgress() != 50) {
            // Tone 100 gives pitch 2: a rate of 88200 raises the pitch an octave, and atempo 0.5
            // restores the length; tone 0 gives pitch 0.5 and atempo 2.
            double pitch = Math.pow(2, (volume.getToneProgress() - 50) / 50.0);
            filters.add(String.format(Locale.US, "aresample=%d,asetrate=%f,aresample=%d,atempo=%f", RATE, RATE * pitch, RATE, 1 / pitch));
        }
        if (volume.getFadeIn() > 0) {
            // The fade-in starts at 0 and lasts the set number of seconds.
            filters.add("afade=t=in:st=0:d=" + volume.getFadeIn());
        }
        if (volume.getFadeOut() > 0) {
            // The fade-out starts its own length before the end: 10000 ms with a 3 s fade gives
            // st=7.000, and a fade longer than the clip starts at 0.
            filters.add(String.format(Locale.US, "afade=t=out:st=%.3f:d=%d", Math.max(0, durationMs / 1000.0 - volume.getFadeOut()), volume.getFadeOut()));
        }
        // Joining with commas forms one chain applied in order: volume, then pitch, then the
        // fades.
        return String.join(",", filters);
    }

    private void render(String outPath, io.reactivex.rxjava3.functions.Consumer<String> onDone) {
        showLoadingDialog();
        // Every render reads the original file, so repeated previews do not stack edits.
        String cmd = VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -af %s %s", audioPath, filter(), outPath);
        ExportUtils.run(cmd, outPath).subscribe(out -> {
            hideLoadingDialog();
            // onDone runs only when the output file exists; the loading dialog closes either way.
            if (FileUtils.isPathExist(out)) {
                onDone.accept(out);
            } else {
                ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_title_audio_edit)));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerUtil.release();
    }
}

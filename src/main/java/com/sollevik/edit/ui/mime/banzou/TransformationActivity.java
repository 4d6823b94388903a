/*
 * Converts one audio file into a user-chosen format (wav, mp3, aac, flac or m4a) by running FFmpeg
 * off the main thread, while a wave-loading dialog shows progress. initView reads the source path
 * and duration from the intent, looks up the file's MediaStore ID, labels the five format items,
 * preselects wav and loads the player. onClickCallback moves the single selection between format
 * items or, on save, pauses playback and calls startTransformation. The conversion emits either
 * the output path or an empty string, and the main-thread consumer turns that into a success or
 * failure toast and dialog status.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioplayer.SimpleAudioPlayer;
import com.sollevik.edit.databinding.VbaActivityTransformationBinding;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.WaveLoadingDialog;
import com.sollevik.edit.widget.view.ForamtItemView;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * 格式转换
 */
public class TransformationActivity extends WrapperBaseActivity<VbaActivityTransformationBinding, BaseViewModel> {
    /**
     * Source file taken from the intent extra "path"; it is shown as the name, played, compared
     * with MediaStore paths and used as FFmpeg input.
     */
    private String audioPath;
    /**
     * Stays null unless a MediaStore row's DATA column exactly equals audioPath.
     */
    private String audioId;
    /**
     * Exactly one format item is marked selected at a time; save reads its format string.
     */
    private ForamtItemView selectedView;
    private SimpleAudioPlayer playerPresenter;
    /**
     * Created on the first conversion and reused for later ones.
     */
    WaveLoadingDialog mWaveLoadingDialog;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void initView() {
        audioPath = getIntent().getStringExtra("path");
        String duration = getIntent().getStringExtra("duration");

        // Queries every external audio row, sorted by TITLE_KEY; the loop stops at the first row
        // whose path matches.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.AudioColumns.TITLE_KEY);
        while (cursor.moveToNext()) {
            // 获取播放路径
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            if (path.equals(audioPath)) {
                // ID
                audioId = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                break;
            }
        }
        cursor.close();
        // Shows only the last path segment, e.g. "/sdcard/Music/song.mp3" gives "song.mp3".
        binding.tvName.setText(new File(audioPath).getName());
        binding.vFormatWav.setFormat("wav", getString(R.string.vba_hint_13));
        binding.vFormatMp3.setFormat("mp3", getString(R.string.vba_hint_14));
        // The format key is "aac", which becomes both the command choice and the output extension.
        binding.vFormatAcc.setFormat("aac", getString(R.string.vba_hint_15));
        binding.vFormatFlac.setFormat("flac", getString(R.string.vba_hint_16));
        binding.vFormatM4a.setFormat("m4a", getString(R.string.vba_hint_17));

        // wav is preselected so a save without any prior format click still has a target.
        selectedView = binding.vFormatWav;
        selectedView.setIsSelected(true);

        playerPresenter = new SimpleAudioPlayer(this, binding.layoutPlayer);
        playerPresenter.load(audioPath, duration);

    }


    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.v_format_wav || i == R.id.v_format_mp3 || i == R.id.v_format_acc || i == R.id.v_format_flac || i == R.id.v_format_m4a) {
            // Clear the old mark before moving it, keeping one item selected; the cast relies on
            // these five ids being ForamtItemView items.
            selectedView.setIsSelected(false);
            selectedView = (ForamtItemView) view;
            selectedView.setIsSelected(true);

        } else if (i == R.id.tv_save || i == R.id.btn_save) {
            // Playback is paused so it does not keep running while FFmpeg reads the same file.
            playerPresenter.pause();
            startTransformation(audioPath, selectedView.getFormat());

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_transformation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerPresenter != null) {
            playerPresenter.release();
        }
    }

    /**
     * Reset to null at each start and set to the output path only on success.
     */
    private String transAudioPath;


    private void startTransformation(String filepath, String type) {


        // A plain suffix check, e.g. "song.mp3" with type "mp3" shows a toast and returns before
        // any dialog or FFmpeg work.
        if (filepath.endsWith(type)) {
            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_08));
            return;
        }

        showWaveLoadingDialog();

        // 转换音频
        transAudioPath = null;

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                try {

                    // 转换音频
                    String savePath = FileUtils.getSavePath(mContext);
                    // 保存录音路径
                    String recordSaveNamePath = savePath + File.separator + VTBStringUtils.getSaveFileName(getString(R.string.vba_text_format_conversion)) + VTBTimeUtils.currentDateParserLong() + "." + type;


                    // cmd is left null only for a type outside the five handled below, which leads
                    // to the failure branch.
                    String cmd = null;
                    if (type.equals("wav")) {
                        cmd = "ffmpeg -i %s -f wav %s";
                    } else if (type.equals("mp3")) {
                        cmd = "ffmpeg -i %s -f mp3 -acodec libmp3lame %s";
                    } else if (type.equals("aac")) {
                        cmd = "ffmpeg -i %s -acodec aac -strict experimental -y %s";
                    } else if (type.equals("m4a")) {
                        cmd = "ffmpeg -i %s %s";
                    } else if (type.equals("flac")) {
                        cmd = "ffmpeg -i %s -acodec flac -compression_level 12 %s";
                    }


                    if (StringUtils.isEmpty(cmd)) {
                        emitter.onNext("");
                        return;
                    }
                    FFmpegHandler fFmpegHandler = new FFmpegHandler(null);
                    // The template's two %s slots receive the input path and the output path, in
                    // that order.
                    cmd = VTBStringUtils.getFFmpegCmd(cmd, filepath, recordSaveNamePath);
                    // One-element array so the anonymous listener can store the result; it is read
                    // after executeSync returns and stays 0 unless onEnd stores another value.
                    int[] code = new int[1];
                    fFmpegHandler.executeSync(cmd, new OnHandleListener() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onProgress(int once, int max) {
                            LogUtil.error("--------------------", once + "onProgress" + max);
                            // Callbacks arrive on the worker thread, so the dialog update is
                            // posted to the UI thread; only once is shown, max is just logged.
                            runOnUiThread(() -> setWaveLoadingDialogProgress(once));
                        }

                        @Override
                        public void onMsg(@NonNull String message) {
                        }

                        @Override
                        public void onEnd(int result, @NonNull String message) {
                            code[0] = result;
                        }
                    });
                    // Exit code 0 means success and emits the output path; any other code emits
                    // "".
                    emitter.onNext(code[0] == 0 ? recordSaveNamePath : "");

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception is reported the same way as a failed command, as an empty
                    // string.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                hideLoadingDialog();

                if (!StringUtils.isEmpty(s)) {
                    ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_text_format_conversion)));
                    LogUtil.error("------------------", s);

                    // Success forces the bar to 100 and sets status 1; the failure branch sets
                    // status 2.
                    setWaveLoadingDialogProgress(100);
                    setWaveLoadingDialogResult(1);

                    // Records the new file under the "type_transformation" category.
                    VTBStringUtils.insert(mContext, s, "type_transformation");

                    transAudioPath = s;

                } else {
                    ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_text_format_conversion)));
                    setWaveLoadingDialogResult(2);
                }
            }
        });
    }




    /**
     * Lazily builds the dialog, then shows it for each conversion.
     */
    private void showWaveLoadingDialog() {
        if (mWaveLoadingDialog == null) {
            mWaveLoadingDialog = new WaveLoadingDialog(this);
        }
        mWaveLoadingDialog.show();
    }

    /**
     * Null-guarded, so a progress update before the dialog exists is ignored.
     */
    private void setWaveLoadingDialogProgress(int progress) {
        if (mWaveLoadingDialog != null) {
            mWaveLoadingDialog.updateProgress(progress);
        }
    }

    private void setWaveLoadingDialogResult(int result) {
        if (mWaveLoadingDialog != null) {
            mWaveLoadingDialog.setStatus(result);
        }
    }


    /**
     * Dismisses only when the dialog exists and is currently showing.
     */
    private void dismissWaveLoadingDialog() {
        if (mWaveLoadingDialog != null && mWaveLoadingDialog.isShowing()) {
            mWaveLoadingDialog.dismiss();
        }
    }

    private void format() {

    }
}

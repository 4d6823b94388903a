/*
 * Extracts the audio of the video whose path arrives in the intent extra "path". FFmpeg runs on an
 * io thread and writes a mono 16 kHz 16-bit WAV into the save directory. On success the path and
 * its duration in milliseconds are stored, a one-second UI timer starts, and the path is passed to
 * VTBStringUtils.insert with the tag "type_extract". The user can then play the file with a seek
 * bar, open crop, splice or mix screens with it, set it as a ringtone, notification or alarm, or
 * confirm saving. audioDu doubles as a gate: play, crop, splice, mix and ringtone all refuse a
 * duration under 1000 ms, which includes a failed extraction where it stays 0.
 */
package com.sollevik.edit.ui.mime.extract;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.popup.AudioPopupManager;
import com.sollevik.edit.databinding.VbaActivityAudioExtractBinding;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.blend.BlendActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.splicing.SplicingActivity;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.popup.base.BasePopup;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogActions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AudioExtractActivity extends WrapperBaseActivity<VbaActivityAudioExtractBinding, BaseViewModel> {
    private String path;
    private String audioPath;//生成的音频路径
    /**
     * Duration in milliseconds; it stays 0 until extraction succeeds and is checked against 1000
     * before each action.
     */
    private int audioDu;
    private boolean isPlay;//是否正在播放
    /**
     * Built in initView; the underlying player is only created on the first play tap.
     */
    private MediaPlayerUtil playerUtil;
    /**
     * Shows the popup that chooses the ringtone kind; its result feeds setMyRingtone.
     */
    private AudioPopupManager pop;

    /**
     * The single handler that getAudio runs its command through.
     */
    private FFmpegHandler ffmpegHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_audio_extract);
        // Non-dark status bar text, to match the white title set in initView.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        setRightTitleOnClickListener();

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is applied only when the finger lifts and only while playing; a drag
                // while paused is dropped, and the timer moves the bar back to the real position
                // after playback resumes.
                if (playerUtil.isPlaying()) {//如果是播放状态则移动
                    playerUtil.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void initView() {
        playerUtil = new MediaPlayerUtil(null);
        ffmpegHandler = new FFmpegHandler(null);

        pop = new AudioPopupManager(mContext);
        initToolBar(getString(R.string.vba_text_audio_extract));
        // Clears the toolbar background; together with the white title and back icon below, this
        // suits a dark screen.
        setToolBarBg(null);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.vba_ic_back_two);
        path = getIntent().getStringExtra("path");
        getAudio(path);//抽取音频
    }


    /**
     * Timer handle; it stays null until the first successful extraction, and the null check stops
     * a second timer from starting.
     */
    Disposable observable = null;
    private void setObservable() {
        if (observable == null) {
            // Ticks every second on the main thread until onDestroy disposes it; a tick changes
            // nothing unless isPlay is set and the player is actually playing.
            observable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if (isPlay) {
                                if(playerUtil.isPlaying()){
                                    LogUtil.error("-------------------","定时器"+playerUtil.getCurrentPosition());

                                    // The bar's max was set to the player's duration in
                                    // onPrepared, so the position in milliseconds can be used as
                                    // the progress directly.
                                    binding.seekBar.setProgress(playerUtil.getCurrentPosition());//设置进度
                                    binding.tvCurrent.setText(VTBStringUtils.durationToString(playerUtil.getCurrentPosition()));

                                }



                            }
                        }
                    });
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_play) {//播放
            // Under 1000 ms, including 0 after a failed extraction when audioPath is still null,
            // only a warning toast is shown.
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
            } else {
                // The flag is toggled first: true means start or resume, false means pause.
                isPlay = !isPlay;
                if (isPlay) {
                    // The first play creates the player with its listeners; later plays resume the
                    // existing one.
                    if (playerUtil.mediaIsNull()) {
                        playerUtil.startMusic(audioPath, new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Playback starts once the file is prepared, and the seek bar is
                                // scaled to the duration the player reports.
                                playerUtil.rePlayMusic();
                                int time = playerUtil.getDuration();
                                binding.seekBar.setMax(time);
                            }
                        }, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Resets the flag and the UI so that the next tap counts as play
                                // rather than pause.
                                isPlay = false;
                                binding.seekBar.setProgress(0);
                                binding.tvCurrent.setText("00:00");
                            }
                        });
                    } else {
                        playerUtil.rePlayMusic();
                    }
                } else {
                    playerUtil.pauseMusic();
                }

            }
        } else if (v.getId() == R.id.tv_01) {//裁剪
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
            } else {
                Bundle bundle = new Bundle();
                // Crop receives the file path and its duration in milliseconds as a string; splice
                // and mix below are given the same two extras.
                bundle.putString("path", audioPath);
                bundle.putString("duration", VTBStringUtils.getLocalVideoDuration(audioPath) + "");
                skipAct(CroppingActivity.class, bundle);
            }

        } else if (v.getId() == R.id.tv_02) {//拼接
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("path", audioPath);
                bundle.putString("duration", VTBStringUtils.getLocalVideoDuration(audioPath) + "");
                skipAct(SplicingActivity.class, bundle);
            }

        } else if (v.getId() == R.id.tv_03) {//混合
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("path", audioPath);
                bundle.putString("duration", VTBStringUtils.getLocalVideoDuration(audioPath) + "");
                skipAct(BlendActivity.class, bundle);
            }

        } else if (v.getId() == R.id.tv_04) {//设置铃声
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
            } else {
                // The check uses Settings.System.canWrite, which exists from API 23; the whole
                // ringtone path sits inside it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {  //检查系统是否有修改权限
                        // Sends the user to this app's system write-settings page; nothing is
                        // retried, so the user taps again after granting.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // The popup's result is turned into a string id, which setMyRingtone maps
                        // to "1", "2" or "3".
                        pop.showSetAudio(v, new BasePopup.Callback() {
                            @Override
                            public void onResult(Object obj) {
                                String id = obj.toString();
                                setMyRingtone(id, new File(audioPath));
                            }
                        });
                    }
                }
            }
        } else if (v.getId() == R.id.tv_bt) {

            // Opens the list screen, with no duration check.
            skipAct(AudioListActivity.class);

        } else if (v.getId() == R.id.tv_save) {//保存
            // The file already sits in the save directory from extraction, so confirming only
            // shows a success toast and closes the screen.
            ConfirmDialog.show(mContext, "",
                    getString(R.string.vba_toast_warn_01), new DialogActions.ActionCallback() {
                        @Override
                        public void confirm() {
                            ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    //设置铃声
    public void setMyRingtone(String id, File sdfile) {
        // Adds the file to MediaStore as a ringtone entry and then makes the new row the default
        // for the chosen kind.
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, VTBStringUtils.getAppName(mContext) + getString(R.string.vba_title_09));
            // "audio/wav" matches the .wav file that getAudio writes.
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            //把文件插入媒体数据库，返回reUri
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
            Uri reUri = getContentResolver().insert(uri, values);
            // A null insert result means no row was added; the failure toast is shown and no
            // default is changed.
            if (reUri == null) {
                ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_10), getString(R.string.vba_title_09)));
                return;
            }
            // "1" sets the ringtone, "2" the notification sound and "3" the alarm; any other id
            // adds the row but changes no default.
            if ("1".equals(id)) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, reUri);
            } else if ("2".equals(id)) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, reUri);
            } else if ("3".equals(id)) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, reUri);//闹钟
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the insert or the default change ends in the same failure toast.
            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_10), getString(R.string.vba_title_09)));
        }
    }

    private void getAudio(final String videoPath) {
        // Playback is marked stopped before the new file is made.
        isPlay = false;
        // Hidden in both the result consumer and the error handler.
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                        String path = FileUtils.getSavePath(mContext) + File.separator + VTBTimeUtils.currentDateParserLong() + ".wav";
                        // A one-element array lets the listener hand the exit code back; it starts
                        // at 0 and is read after executeSync returns.
                        int[] code = new int[1];
                        // Writes 16-bit signed PCM, one channel, at 16000 Hz; the later -f wav is
                        // the format that applies. That is 16000 × 2 bytes = 32000 bytes per
                        // second, so a 60 s clip is about 1.92 MB.
                        ffmpegHandler.executeSync(
                                VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -acodec pcm_s16le -f s16le -ac 1 -ar 16000 -f wav %s", videoPath, path)
                                , new OnHandleListener() {
                                    @Override
                                    public void onBegin() {

                                    }

                                    @Override
                                    public void onProgress(int progress, int duration) {
                                        LogUtil.error("--------------------", progress + "onProgress" + duration);

                                    }

                                    @Override
                                    public void onMsg(@NonNull String message) {

                                    }

                                    @Override
                                    public void onEnd(int result, @NonNull String msg) {
                                        code[0] = result;
                                    }
                                });

                        // Returns an empty string on a non-zero exit code; there is no try/catch
                        // here, so an exception goes to the error handler below.
                        emitter.onNext(code[0] == 0 ? path : "");
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The dialog is hidden first, whatever the result.
                        hideLoadingDialog();
                        if (!StringUtils.isEmpty(s)) {
                            audioPath = s;
                            LogUtil.error("------------------------", s);
                            // This duration is the value every action checks against 1000 ms.
                            audioDu = VTBStringUtils.getLocalVideoDuration(s);
                            String strtime = VTBStringUtils.millisecondsConvertToHMS(audioDu);//获取音频时长
                            binding.tvDuration.setText(strtime);
                            //定时器
                            setObservable();

                            VTBStringUtils.insert(mContext, s, "type_extract");
                        } else {
                            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_03));
                        }
                    }
                }, throwable -> {
                    // Same toast as an empty result; audioDu stays 0, so the actions stay blocked.
                    hideLoadingDialog();
                    ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_03));
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag keeps any late tick from touching the UI; the player is then released
        // and the timer disposed.
        isPlay = false;
        if (playerUtil != null) {
            playerUtil.release();
        }
        if (observable != null) {
            observable.dispose();
        }
    }
}

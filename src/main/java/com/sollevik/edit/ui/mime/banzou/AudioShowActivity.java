/*
 * Shows one local audio file with its name, size, duration and cover, plays it, and offers edit
 * tools. initView reads the "path" and optional "isEdit" extras and fills the labels. It then
 * starts a one-second Rx timer that copies the playback position to the seek bar and clock, and
 * calls play() once to begin playback. play() toggles the shared isPlay flag and either prepares
 * the player on first use or resumes or pauses it; completion, onPause and onDestroy clear that
 * flag so the icon and timer stay in step. The tool buttons pass the path and duration on to other
 * screens, and the ringtone button registers the file in MediaStore as a system default sound.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.popup.AudioPopupManager;
import com.sollevik.edit.databinding.VbaActivityAudioShowBinding;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.blend.BlendActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.splicing.SplicingActivity;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.MediaUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.util.DurationUtils;
import com.brarefen.common.popup.base.BasePopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AudioShowActivity extends WrapperBaseActivity<VbaActivityAudioShowBinding, BaseViewModel> {


    //是否播放
    private boolean isPlay;
    /**
     * Path from the "path" extra, read once in initView and then used by the player, the waveform,
     * the ringtone insert and every forwarded Bundle.
     */
    private String audioPath;
    /**
     * From the "isEdit" extra, false when absent; when false the five tool labels are made
     * INVISIBLE, so they keep their space in the layout.
     */
    private boolean isEdit;
    private AudioPopupManager pop;
    /**
     * Length in milliseconds, read once in initView; it is the divisor for the waveform percentage
     * and the 1000 ms minimum that every tool button checks.
     */
    private int audioDu;
    /**
     * Created at the start of initView, before play() runs, so the click, seek and timer handlers
     * rely on initView having reached that point.
     */
    private MediaPlayerUtil playerUtil;

    /**
     * Handle of the one-second progress timer; null until setObservable runs, and disposed in
     * onDestroy.
     */
    Disposable observable = null;

    private void play() {
        // The flag is flipped first, so everything below reads the new state; the icon then shows
        // the opposite action, a stop icon while playing.
        isPlay = !isPlay;
        binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vba_icon_play_big : R.mipmap.vba_icon_stop_big);
        if (isPlay) {
            // With no media loaded the file is prepared asynchronously and playback only begins in
            // onPrepared. The seek bar max is set to the player's duration there, so progress,
            // getCurrentPosition and seekTo share one millisecond scale.
            if (playerUtil.mediaIsNull()) {
                playerUtil.startMusic(audioPath, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //可以播放
                        playerUtil.rePlayMusic();

                        //设置进度条的总长度
                        int during = playerUtil.getDuration();
                        binding.seekBar.setMax(during);
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Resetting the flag on completion means the next play() flips it back to
                        // true and starts again instead of pausing.
                        isPlay = false;
                        binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vba_icon_play_big : R.mipmap.vba_icon_stop_big);

                        binding.seekBar.setProgress(0);
                        binding.tvCurrent.setText("00:00");
                    }
                });
            } else {
                // Media is already loaded, so playback resumes from where it was paused.
                playerUtil.rePlayMusic();
            }
        } else {
            playerUtil.pauseMusic();
        }
    }

    /**
     * The null check keeps repeated calls from starting a second timer.
     */
    private void setObservable() {
        if (observable == null) {
            observable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())//子线程中运行计时器逻辑
                    .observeOn(AndroidSchedulers.mainThread())//UI线程中响应结果
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {

                            // Ticks keep arriving while paused but change nothing unless isPlay is
                            // set and the player reports playing; for example, a position of 65000
                            // ms sets the bar to 65000 and the clock to its formatted text.
                            if (isPlay && playerUtil != null && playerUtil.isPlaying()) {
                                //有在播放的情况下，获取当前播放进度
                                LogUtil.error("-------------------", "定时器" + playerUtil.getCurrentPosition());
                                binding.seekBar.setProgress(playerUtil.getCurrentPosition());
                                binding.tvCurrent.setText(VTBStringUtils.durationToString(playerUtil.getCurrentPosition()));
                            }

                        }
                    });
        }
    }

    /**
     * Opens the screen in view-only mode, because without the "isEdit" extra initView reads false.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, AudioShowActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //如果在播放，要去做位置偏移
                if (playerUtil.isPlaying()) {
                    // Seeks only while playing; a drag made while paused moves the bar but not the
                    // player, and once playback resumes the next tick puts the bar back at the
                    // real position.
                    playerUtil.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void initView() {

        playerUtil = new MediaPlayerUtil(new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                // Runs on each message the player helper posts; while media is loaded, not
                // released and playing, it moves the waveform marker to position divided by
                // audioDu, e.g. 30000 ms into a 120000 ms file gives 0.25.
                if (!playerUtil.mediaIsNull() && !playerUtil.isRelease()) {
                    if (playerUtil.isPlaying()) {
                        float playPercent = (playerUtil.getCurrentPosition() * 1.0F / audioDu);
                        Log.d("soundWave", "handleMessage: " + playPercent);
                        //更新进度条
                        binding.soundWave.setPlayPercent(playPercent);
                    }
                }
            }
        });

        pop = new AudioPopupManager(mContext);

        //修改标题
        initToolBar(getString(R.string.vba_title_08));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vba_ic_back_two);

        isEdit = getIntent().getBooleanExtra("isEdit", false);

        audioPath = getIntent().getStringExtra("path");

        // A missing file shows a toast and closes the screen before labels, timer, playback or
        // waveform are set up.
        File file = new File(audioPath);
        if (!file.exists()) {
            ToastUtil.showToast(getString(R.string.vba_toast_04));
            finish();
            return;
        }


        binding.tvAudio.setText(file.getName());

        //获取文件大小
        binding.tvAudioSize.setText(VTBStringUtils.bytesToString(file.length()));
        //获取时长
        audioDu = VTBStringUtils.getLocalVideoDuration(audioPath);
        //时长转成时分秒
        String s1 = VTBStringUtils.millisecondsConvertToHMS(audioDu);
        binding.tvDuration.setText(s1);

        // The timer starts before playback does; its ticks are ignored until isPlay is set and the
        // player is playing.
        setObservable();

        //保存按钮不显示
        binding.tvSave.setVisibility(View.GONE);

        //设置专辑图片
        Bitmap audio = MediaUtils.getAudioCover(audioPath);
        if (audio != null) {
            binding.ivAudioCover.setImageBitmap(audio);
        }

        if (!isEdit) {
            //说明不是编辑模式，则不显示这五个版块
            binding.tv01.setVisibility(View.INVISIBLE);
            binding.tv02.setVisibility(View.INVISIBLE);
            binding.tv03.setVisibility(View.INVISIBLE);
            binding.tv04.setVisibility(View.INVISIBLE);
            binding.tv05.setVisibility(View.INVISIBLE);
        }

        //播放
        play();

        //处理数据
        binding.soundWave.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The waveform gets its path only after the first global layout, when the view has
                // been measured; the listener then removes itself, so this runs once.
                binding.soundWave.setAlignLocation(1);
                binding.soundWave.setAudioPath(audioPath);

                binding.soundWave.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    public void onClickCallback(View view) {

        int id = view.getId();
        // Each of the five tool buttons first refuses files shorter than 1000 ms with the same
        // toast; the path is always sent under "path".
        if (id == R.id.iv_play) {
            //播放
            play();
        } else if (id == R.id.tv_01) {
            //裁剪
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("path", audioPath);
            // Duration is read from the file again and sent as a plain millisecond string, e.g.
            // "125000", not as formatted text.
            bundle.putString("duration", VTBStringUtils.getLocalVideoDuration(audioPath) + "");
            skipAct(CroppingActivity.class, bundle);
        } else if (id == R.id.tv_02) {
            //拼接
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("path", audioPath);
            bundle.putString("duration", VTBStringUtils.getLocalVideoDuration(audioPath) + "");
            skipAct(SplicingActivity.class, bundle);
        } else if (id == R.id.tv_03) {
            //混音
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("path", audioPath);
            bundle.putString("duration", VTBStringUtils.getLocalVideoDuration(audioPath) + "");
            skipAct(BlendActivity.class, bundle);
        } else if (id == R.id.tv_04) {
            //设置铃声
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
                return;
            }

            // The ringtone option does something only on API 23 and above. Without write-settings
            // permission it opens the system screen for this package and stops, so the user must
            // tap again after granting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(this)) {
                    //将用户引导至系统设置页面
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    //弹窗
                    pop.showSetAudio(view, new BasePopup.Callback() {
                        @Override
                        public void onResult(Object o) {
                            //设置内容
                            String type = o.toString();

                            setMyRingtone(type, new File(audioPath));
                        }
                    });
                }
            }

        } else if (id == R.id.tv_05) {
            //转换
            if (audioDu < 1000) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_07));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("path", audioPath);
            // This tool receives the duration formatted by DurationUtils, unlike the other tools,
            // which get raw milliseconds.
            bundle.putString("duration", DurationUtils.formatDuration(VTBStringUtils.getLocalVideoDuration(audioPath)));
            skipAct(TransformationActivity.class, bundle);

        } else if (id == R.id.tv_bt) {
            //跳转音频选择
            skipAct(AudioListActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_audio_show);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isPlay is cleared before the player is released, so a tick already queued skips the
        // player; the timer is disposed after that.
        isPlay = false;
        if (playerUtil != null) {
            playerUtil.release();
        }

        if (observable != null) {
            observable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if the player is actually playing; clearing isPlay and showing the play icon
        // lets the next tap resume from the same position.
        if (playerUtil != null && playerUtil.isPlaying()) {
            isPlay = false;
            binding.ivPlay.setImageResource(R.mipmap.vba_icon_play_big);
            playerUtil.pauseMusic();
        }
    }

    /**
     * 设置音乐为铃声
     *
     * @param filePath
     */
    public void setMyRingtone(String type, File filePath) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, filePath.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, VTBStringUtils.getAppName(mContext) + getString(R.string.vba_title_09));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");

            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // The platform picks the internal or external audio table from the file path.
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(filePath.getAbsolutePath());
            Uri newUri = getContentResolver().insert(contentUri, values);
            if (newUri == null) {
                ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_10), getString(R.string.vba_title_09)));
                return;
            }


            if ("1".equals(type)) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
            } else if ("2".equals(type)) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
            } else if ("3".equals(type)) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_10), getString(R.string.vba_title_09)));
        }

    }

    /**
     * Use this overload with isEdit true to show the five tool labels.
     */
    public static void start(Context context, String path, boolean isEdit) {
        Intent intent = new Intent(context, AudioShowActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }
}

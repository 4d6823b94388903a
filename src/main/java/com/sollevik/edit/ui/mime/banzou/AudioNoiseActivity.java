/*
 * Removes noise from the audio file named by the launching intent's "path" extra using FFmpeg. It
 * shows the original and the denoised result as two horizontally scrolling waveforms, plays the
 * denoised file and exports it. initView starts the denoise on an IO thread. When that succeeds,
 * the output path is stored in the audioPath field, which both playback and saving require. A 100
 * ms timer copies the player position into the seek bar, and every seek bar change scrolls both
 * waveform strips by the same pixel offset. Saving either copies the WAV result or re-encodes it
 * with FFmpeg, then hands the file to VTBStringUtils.insert and closes the screen.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.databinding.VbaActivityAudioNoiseBinding;
import com.sollevik.edit.utils.DensityUtil;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.AudioExportDialog;
import com.sollevik.edit.widget.dialog.FilenameInputDialog;
import com.sollevik.edit.widget.view.wave02.SoundFile;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.util.FileUtil;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.widget.popup.OptionPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class AudioNoiseActivity  extends BaseActivity<VbaActivityAudioNoiseBinding, BaseViewModel> {
    /**
     * Created in initView and used only by getAudio; startTransformation builds its own handler
     * for each export.
     */
    private FFmpegHandler ffmpegHandler = null;
    /**
     * The builder is configured with the current name, type and callback on each tap of the name
     * label, before the dialog created from it is shown.
     */
    private FilenameInputDialog.FilenameInputDialogBuilder nameBuilder;
    private MediaPlayerUtil playerUtil;
    private OptionPopup popwindow;
    /**
     * Mirrors the play button: flipped on every tap of iv_play and cleared when playback
     * completes.
     */
    private boolean isPlay;
    /**
     * Subscription of the 100 ms progress timer; it is created at most once and disposed in
     * onDestroy.
     */
    Disposable observableScl;
    /**
     * Path of the denoised output, not the source file. It stays empty until getAudio succeeds,
     * and play and save refuse to act while it is empty.
     */
    private String audioPath;
    private int width;
    private FilenameInputDialog nameDialog;
    /**
     * Whole seconds of the denoised waveform; totalTime02 holds the same for the original. Each
     * drives how many 60dp time slots are laid out.
     */
    private int totalTime;
    private int totalTime02;
    /**
     * Cached lazily: widthB on the first seek bar change or playing tick, duringB on the first
     * playing tick. Neither is recomputed afterwards.
     */
    private BigDecimal duringB;
    private BigDecimal widthB;

    private void getAudio(String path) {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The output is a new .wav in the app save directory, named by the current time so
                // each run gets its own file.
                String path_to = FileUtils.getSavePath(mContext) + File.separator + VTBTimeUtils
                        .currentDateParserLong() + ".wav";
                // Applies FFmpeg's afftdn denoise filter; the two %s placeholders are filled with
                // the input and output paths, in that order.
                String cmd = "ffmpeg -i %s -af afftdn=nr=0.01:nt=w %s";
                String ffmpegCmd = VTBStringUtils.getFFmpegCmd(cmd,  path,  path_to);
                // A one-element array is used because the anonymous listener cannot assign a local
                // variable. onEnd stores the FFmpeg result code, which is read once executeSync
                // returns.
                int[] code = new int[1];
                ffmpegHandler.executeSync(ffmpegCmd, new OnHandleListener() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onMsg(@NonNull String msg) {

                    }

                    @Override
                    public void onProgress(int progress,
                                           int max) {

                    }

                    @Override
                    public void onEnd(int result,
                                      @NonNull String msg) {
                        code[0] = result;

                    }
                });
                // Emits the output path only for result code 0, otherwise an empty string, which
                // the subscriber treats as failure.
                e.onNext(code[0] == 0 ? path_to : "");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
               // Runs on the main thread and hides the loading dialog on both success and failure.
               hideLoadingDialog();
                if (!StringUtils.isEmpty(s)) {
                    audioPath = s;
                    LogUtil.error("------------------------", s);
                    binding.tvName02.setText(new File(s).getName());
                    // The duration label comes from the file's length in milliseconds. The total
                    // label copies it until the player reports its own duration in onPrepared.
                    binding.tvDuration.setText(VTBStringUtils.millisecondsConvertToHMS(VTBStringUtils.getLocalVideoDuration(s)));
                    binding.tvDurationTotal.setText(binding.tvDuration.getText().toString());
                    // Draws the top waveform from the denoised file, while load02 draws the
                    // original.
                    load( s);
                } else {
                    ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04),
                            getString(R.string.vba_title_07)));
                }
            }
        });
    }

    private void insert(String path) {
        ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));
        // Shared by both save branches: it shows the success toast, passes the path with the
        // "type_noise" tag, then closes the activity.
        VTBStringUtils.insert(mContext, path, "type_noise");
        finish();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress,
                                          boolean fromUser) {
                // The width is read lazily so it is taken after layout has measured the view,
                // since getWidth is zero before that.
                if (widthB == null) widthB = new BigDecimal(binding.waveview02.getWidth());
                //算出移动长度
                BigDecimal scrollXb = new BigDecimal(seekBar.getProgress())
                        .divide(new BigDecimal(seekBar.getMax()), 5, 2)
                        .multiply(widthB);
                // The offset is progress/max, kept to 5 decimals and rounded up (mode 2 is
                // ceiling), times the waveform width, then truncated. For example, progress 3000
                // of max 12000 on a 720 px wave gives 0.25000 × 720 = 180 px. The timer also calls
                // setProgress, so this runs during playback as well as on drags.
                int scrollX = scrollXb.intValue();
                // Both strips scroll by the same offset, computed from waveview02's width alone.
                binding.hlvScroll.scrollTo(scrollX, 0);
                binding.hlvScroll02.scrollTo(scrollX, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because the max is set to the player duration, so it
                // can be passed straight to seekTo. Seeking happens only while playing.
                if (playerUtil.isPlaying()) {
                    playerUtil.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void initView() {
        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();
        popwindow = new OptionPopup(mContext);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels, used below to pad both waveform containers.
        this.width = metrics.widthPixels;

        // No listener is given here; each FFmpeg run supplies its own OnHandleListener.
        ffmpegHandler = new FFmpegHandler(null);
        playerUtil = new MediaPlayerUtil(null);
        // This local holds the source file; the audioPath field is set only by getAudio, to the
        // denoised output.
        String audioPath = getIntent().getStringExtra("path");
        getIntent().getStringExtra("duration");
        binding.waveview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a waveform only calls setPlaying(false) on that view; the media player
                // is not touched.
                binding.waveview.setPlaying(false);
            }
        });
        // Each side is padded by half the screen width minus dip2px(5). On a 1080 px screen that
        // is 540 px minus dip2px(5), so the wave's start and end can scroll to mid-screen.
        binding.llWaveContent.setPadding(width / 2 - DensityUtil.dip2px(5), 0
                , width / 2 - DensityUtil.dip2px(5), 0);
        binding.waveview.setLine_offset(42);
        binding.waveview02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.waveview02.setPlaying(false);
            }
        });
        binding.llWaveContent02.setPadding(width / 2 - DensityUtil.dip2px(5), 0
                , width / 2 - DensityUtil.dip2px(5), 0);
        binding.waveview02.setLine_offset(42);
        binding.tvName03.setText(new File(audioPath).getName());
        binding.tvDuration02.setText(VTBStringUtils.millisecondsConvertToHMS(VTBStringUtils.getLocalVideoDuration(audioPath)));

        // The denoise runs in the background while the original waveform is decoded separately
        // below.
        getAudio(audioPath);

        // If the source is empty or missing, only a toast is shown and the original waveform is
        // not drawn.
        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
            ToastUtil.showToast(getString(R.string.vba_toast_03));
        } else {
            load02(audioPath);
        }

        // Starts the progress timer, which does nothing until the player is playing.
        setObservableScl();
    }

    private void load02(String audioPath) {
        Observable.create(new ObservableOnSubscribe<SoundFile>() {
            @Override
            public void subscribe(ObservableEmitter<SoundFile> e) throws Exception {
                // Decoding the file into a SoundFile runs on an IO thread; the result is applied
                // on the main thread.
                e.onNext(SoundFile.create(audioPath, null));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SoundFile>() {
            @Override
            public void accept(SoundFile soundFile) throws Exception {
                // A null SoundFile leaves the waveform and its time slots untouched.
                if (soundFile != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    binding.waveview02.setSoundFile(soundFile);
                    float density = metrics.density;
                    binding.waveview02.setDensity(density);
                    // Integer division drops the fraction: a duration of 12500 ms gives 12.
                    totalTime02 = binding.waveview02.getDuration() / 1000;
                    //先清除所有
                    binding.llTimeCounter02.removeAllViews();
                    //设置整体布局长度
                    binding.llWaveContent02.setLayoutParams(new FrameLayout.LayoutParams(totalTime02 * DensityUtil.dip2px(60), FrameLayout.LayoutParams.MATCH_PARENT));
                    //设置时间
                    for (int i = 0; i < totalTime02; i++) {
                        //初始化布局
                        TextView textView = new TextView(mContext);
                        // One slot per whole second, each 2 px narrower than the dip2px(60) step.
                        // A 12-second file gets 12 slots inside a container 12 × dip2px(60) wide.
                        textView.setWidth(DensityUtil.dip2px(60) - 2);
                        binding.llTimeCounter02.addView(textView);
                    }
                }
            }
        }, Throwable::printStackTrace);

    }

    /**
     * Same steps as load02, but for the denoised file, filling waveview, totalTime, llWaveContent
     * and llTimeCounter1.
     */
    private void load(String audioPath) {
        Observable.create(new ObservableOnSubscribe<SoundFile>() {
            @Override
            public void subscribe(ObservableEmitter<SoundFile> e) throws Exception {
                e.onNext(SoundFile.create(audioPath, null));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SoundFile>() {
            @Override
            public void accept(SoundFile soundFile) throws Exception {
                if (soundFile != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    binding.waveview.setSoundFile(soundFile);
                    float density = metrics.density;
                    binding.waveview.setDensity(density);
                    // Whole seconds of the denoised audio; for example, 8999 ms gives 8 slots.
                    totalTime = binding.waveview.getDuration() / 1000;
                    //先清除所有
                    binding.llTimeCounter1.removeAllViews();
                    //设置整体布局长度
                    binding.llWaveContent.setLayoutParams(new FrameLayout.LayoutParams(totalTime * DensityUtil.dip2px(60), FrameLayout.LayoutParams.MATCH_PARENT));
                    //设置时间
                    for (int i = 0; i < totalTime; i++) {
                        //初始化布局
                        TextView textView = new TextView(mContext);
                        textView.setWidth(DensityUtil.dip2px(60) - 2);
                        binding.llTimeCounter1.addView(textView);
                    }
                }
            }
        }, Throwable::printStackTrace);

    }

    @Override
    public void onClickCallback(View view) {
        // Dispatches by view id: back, rename, format choice, save and play/pause.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_save_name) {
            // The dialog is prefilled with the current name and format. Its callback writes the
            // chosen name back into tvSaveName and confirms with a toast.
            nameBuilder.setFileInfo(binding.tvSaveName.getText().toString(),
                    binding.tvSeType.getText().toString())
                    .setCallback(new OnItemClickListener() {
                        @Override
                        public void baseOnClick(View view,
                                                int position,
                                                Object bean) {
                            binding.tvSaveName.setText(bean.toString());
                            ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success),
                            getString(R.string.vba_hint_12)));
                        }
                    });
            nameDialog.show();
        } else if (id == R.id.con_se_type) {
            // Lists the formats from AudioOptions; the chosen option's name replaces the format
            // label.
            popwindow.show(view, AudioOptions.formatOptions(mContext), null, new OnItemClickListener() {
                @Override
                public void baseOnClick(View view,
                                        int position,
                                        Object bean) {
                    OptionItem option = (OptionItem) bean;
                    binding.tvSeType.setText(option.getName());
                }
            });
        } else if (id == R.id.tv_save || id == R.id.btn_save) {
            // Saving needs the denoised output; until getAudio succeeds, only an error toast is
            // shown.
            if (StringUtils.isEmpty(audioPath)) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_06));
                return;
            }
            // The suggested name is getSaveFileName of the screen title plus a timestamp in the
            // pattern yyMMddHHmmss.
            String tempSaveName = VTBStringUtils.getSaveFileName(getString(R.string.vba_title_07)) + TimeUtils.getNowString(new SimpleDateFormat("yyMMddHHmmss"));

            // The export dialog returns a name and a format extension, which are passed straight
            // to save.
            AudioExportDialog audioExportDialog = new AudioExportDialog(this, tempSaveName,
                    (savePath,
                     formatType) -> save(savePath, formatType));
            audioExportDialog.show();
        } else if (id == R.id.iv_play) {
            if (StringUtils.isEmpty(audioPath)) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_06));
                return;
            }
            // The flag is flipped before acting, so the icon shows stop while playing and play
            // while paused.
            isPlay = !isPlay;
            binding.ivPlay.setImageResource(isPlay ? R.mipmap.vba_ic_stop : R.mipmap.vba_ic_play);

            if (isPlay) {
                // On the first play the player is created. onPrepared starts playback and sets the
                // seek bar max to the duration in milliseconds, matching the timer's position
                // units.
                if (playerUtil.mediaIsNull()) {
                    playerUtil.startMusic(audioPath,
                            new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    playerUtil.rePlayMusic();
                                    int duration = playerUtil.getDuration();
                                    binding.seekBar.setMax(duration);
                                    binding.tvDurationTotal.setText(VTBStringUtils.durationToString(duration));
                                }
                            },
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // On completion the play flag, icon, seek bar and position
                                    // label are all reset to the start.
                                    isPlay = false;
                                    binding.ivPlay.setImageResource(isPlay ? R.mipmap.vba_ic_stop : R.mipmap.vba_ic_play);
                                    binding.seekBar.setProgress(0);
                                    binding.tvCurrentTotal.setText("00:00");
                                }
                            });
                } else {
                    // When a player already exists, playback resumes through rePlayMusic instead
                    // of reloading the file.
                    playerUtil.rePlayMusic();
                }
            } else {
                playerUtil.pauseMusic();
            }
        }
    }

    private void save(String fileName,
                      String extension) {
        // The path is the save directory plus either the cleaned user name or, if empty, the
        // current time, then "." and the extension.
        String savePath = FileUtils.getSavePath(mContext) + File.separator +
                (StringUtils.isEmpty(fileName) ?
                        VTBTimeUtils.currentDateParserLong() :
                        VTBStringUtils.getSaveFileName(fileName)) + "." + extension;
        // On a name clash, another time value is appended before the extension: "name.mp3" becomes
        // "name<time>.mp3".
        if (FileUtils.isPathExist(savePath)) {
            savePath = FileUtils.getSavePath(mContext) + File.separator +
                    (StringUtils.isEmpty(fileName) ?
                            VTBTimeUtils.currentDateParserLong() :
                            VTBStringUtils.getSaveFileName(fileName)) +
                    VTBTimeUtils.currentDateParserLong() + "." + extension;

        }
        // WAV output is a plain copy of the denoised file; any other format is re-encoded by
        // FFmpeg.
        if (extension.equals("wav")) {
            //直接复制
            FileUtil.copyFile(audioPath, savePath);
            insert(savePath);
        } else {
            startTransformation(audioPath, savePath, extension);
        }
    }

    /**
     * 把wav音频做一下格式转换
     *
     * @param old     源文件路径
     * @param newPath 目标文件路径
     * @param format  目标格式
     */
    private void startTransformation(String old,
                                     String newPath,
                                     String format) {
        // When the source already ends with the target format string, for example a .wav source
        // with "wav", it shows an error toast and stops before any encoding.
        if (old.endsWith(format)) {
            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_08));
            return;
        }
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    String cmd = "";
                    // The command is chosen by extension. An unrecognised format leaves cmd empty,
                    // which emits an empty string and leads to the save-failure toast.
                    if (format.equals("wav")) {
                        cmd = "ffmpeg -i %s -f wav %s";
                    } else if (format.equals("mp3")) {
                        cmd = "ffmpeg -i %s -f mp3 -acodec libmp3lame %s";
                    } else if (format.equals("aac")) {
                        // The -y flag lets FFmpeg overwrite an existing target file.
                        cmd = "ffmpeg -i %s -acodec aac -strict experimental -y %s";
                    } else if (format.equals("m4a")) {
                        cmd = "ffmpeg -i %s %s";
                    } else if (format.equals("flac")) {
                        cmd = "ffmpeg -i %s -acodec flac -compression_level 12 %s";
                    }
                    int[] code = new int[1];
                    if (StringUtils.isEmpty(cmd)) {
                        e.onNext("");
                        return;
                    } else {
                        String ffmpegCmd = VTBStringUtils.getFFmpegCmd(cmd, old, newPath);
                        // A fresh handler is built on the IO thread for each export.
                        FFmpegHandler ffmpegHandler = new FFmpegHandler(null);
                        ffmpegHandler.executeSync(ffmpegCmd, new OnHandleListener() {
                            @Override
                            public void onBegin() {

                            }

                            @Override
                            public void onMsg(@NonNull String msg) {

                            }

                            @Override
                            public void onProgress(int progress,
                                                   int max) {
                                LogUtil.error("--------------------",
                                        progress + "onProgress" + max);
                            }

                            @Override
                            public void onEnd(int result,
                                              @NonNull String msg) {
                                code[0] = result;

                            }
                        });
                    }

                    // Same convention as getAudio: the new path on result code 0, an empty string
                    // otherwise.
                    e.onNext(code[0] == 0 ? newPath : "");
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Exceptions are turned into an empty string, so the subscriber shows the
                    // failure toast rather than receiving an error.
                    e.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Hides the loading dialog first, then either inserts the file and closes the
                // screen or shows the save-error toast.
                hideLoadingDialog();
                if (!StringUtils.isEmpty(s)) {
                    LogUtil.error("------------------", s);
                    insert(s);


                } else {
                    ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_02));
                }

            }
        });
    }

    private void setObservableScl() {
        // The null check keeps a single timer even if this is called again.
        if (observableScl == null) {
            observableScl = Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Throwable {
                    //主要判断是否在播放
                    if (playerUtil.isPlaying()) {
                        // The position is in milliseconds, like the seek bar max. Setting it fires
                        // onProgressChanged, which scrolls both waveforms.
                        binding.seekBar.setProgress(playerUtil.getCurrentPosition());
                        binding.tvCurrentTotal.setText(VTBStringUtils.durationToString(playerUtil.getCurrentPosition()));
                        // Cached from the first playing tick and kept afterwards.
                        if (duringB == null)
                            duringB = new BigDecimal(playerUtil.getDuration());
                        if (widthB == null)
                            widthB = new BigDecimal(binding.waveview02.getWidth());
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the data-binding layout that supplies every view reached through binding.
        setDataBindingLayout(R.layout.vba_activity_audio_noise);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and stops the timer, each guarded against never having been created.
        if (playerUtil != null) playerUtil.release();
        if (observableScl != null) observableScl.dispose();
    }
}

/*
 * Builds a stereo version of an incoming audio file and lets the user play and export it. initView
 * takes the source path from the intent and draws its waveform in waveview02. getAudio then runs
 * FFmpeg on a background thread to merge the source audio stream with itself into a new WAV file.
 * On success that file becomes audioPath and its waveform is drawn in waveview. Playback, the seek
 * bar and both horizontal scrollers are driven from audioPath through MediaPlayerUtil, with a 100
 * ms poller copying the player position into the seek bar; saving either copies the WAV or
 * converts it, records it under type_stereo and closes the screen.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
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
import com.sollevik.edit.databinding.VbaActivityStereoBinding;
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
import com.brarefen.common.widget.popup.OptionPopup;
import com.brarefen.common.util.FileUtil;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;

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

public class StereoActivity extends BaseActivity<VbaActivityStereoBinding, BaseViewModel> {
    /**
     * Screen width in pixels, read once in initView and used only to pad both waveform containers.
     */
    private int width;
    private FilenameInputDialog.FilenameInputDialogBuilder nameBuilder;
    private FilenameInputDialog nameDialog;
    private OptionPopup popwindow;
    /**
     * Path of the merged WAV; it stays null until getAudio succeeds, and play and save refuse to
     * act while it is empty.
     */
    private String audioPath;
    private MediaPlayerUtil playerUtil;
    /**
     * Play/pause toggle state; the completion listener resets it to false so the next tap starts
     * playback again.
     */
    private boolean isPlay;
    /**
     * Whole seconds of the merged audio, also the number of 60dp tick slots laid out under
     * waveview.
     */
    private int totalTime;
    /**
     * Whole seconds of the source audio, the tick count for the second waveform row.
     */
    private int totalTime02;
    /**
     * Created in initView and used by getAudio; startTransformation creates its own handler
     * instead.
     */
    private FFmpegHandler ffmpegHandler = null;
    /**
     * Lazily cached player duration and waveview02 width; each is filled once and never refreshed.
     */
    private BigDecimal duringB;
    private BigDecimal widthB;
    /**
     * Handle of the 100 ms position poller, kept so onDestroy can stop it.
     */
    Disposable observableScl;

    /**
     * Runs the merge off the main thread and shows a loading dialog until the result arrives on
     * the main thread.
     */
    private void getAudio(String audioPath) {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The output name is a timestamp from VTBTimeUtils, so each run writes a new file
                // in the app's save folder.
                String audioOutPath = FileUtils.getSavePath(mContext) + File.separator + VTBTimeUtils.currentDateParserLong() + ".wav";
                // amerge joins two copies of input 0's audio into one stream whose channel count
                // is the sum of both, so a mono source comes out with two channels; the two %s
                // slots take the source and output paths passed to getFFmpegCmd in that order.
                String cmdAudio = "ffmpeg -i %s -filter_complex [0:a][0:a]amerge=inputs=2[a] -map [a] %s";
                LogUtil.error("---------------", cmdAudio);
                // One-element array so the anonymous listener can hand the FFmpeg result code back
                // to this method; it starts at 0.
                int[] code = new int[1];
                // executeSync blocks this io thread until FFmpeg finishes, so code[0] is read only
                // after onEnd has run.
                ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd(cmdAudio, audioPath, audioOutPath), new OnHandleListener() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onProgress(int progress, int duration) {

                    }

                    @Override
                    public void onMsg(@NonNull String message) {

                    }

                    @Override
                    public void onEnd(int result, @NonNull String message) {
                        code[0] = result;

                    }
                });
                // A result of 0 is treated as success; any other code is sent as an empty string,
                // which the subscriber treats as failure.
                emitter.onNext(code[0] == 0 ? audioOutPath : "");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String audioPath) throws Exception {
                hideLoadingDialog();
                // On success the merged file replaces the audioPath field, its name and duration
                // fill both duration labels, and load draws its waveform.
                if (!StringUtils.isEmpty(audioPath)) {
                    StereoActivity.this.audioPath = audioPath;
                    LogUtil.error("------------------------", audioPath);
                    binding.tvName02.setText(new File(audioPath).getName());
                    binding.tvDuration.setText(VTBStringUtils.millisecondsConvertToHMS(VTBStringUtils.getLocalVideoDuration(audioPath)));
                    binding.tvDurationTotal.setText(binding.tvDuration.getText().toString());
                    load(audioPath);
                } else {
                    ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_toast_11)));
                }
            }
        });
    }

    /**
     * Shows the success toast, records the saved file with the type_stereo tag and closes the
     * activity, so it is the last step of every save.
     */
    private void insert(String saveAudio) {
        ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));
        VTBStringUtils.insert(mContext, saveAudio, "type_stereo");
        finish();
    }

    /**
     * Decodes the file into a SoundFile on an io thread and lays out the top waveform row on the
     * main thread; decode errors are only printed.
     */
    private void load(String path) {
        Observable.create(new ObservableOnSubscribe<SoundFile>() {
            @Override
            public void subscribe(ObservableEmitter<SoundFile> emitter) throws Exception {
                SoundFile mSoundFile = SoundFile.create(path, null);
                emitter.onNext(mSoundFile);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SoundFile>() {
            @Override
            public void accept(SoundFile mSoundFile) throws Exception {
                if (mSoundFile != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    binding.waveview.setSoundFile(mSoundFile);
                    binding.waveview.setDensity(metrics.density);
                    //音频的时长
                    totalTime = binding.waveview.getDuration() / 1000;
                    // Old ticks are cleared first so a reload does not append a second set.
                    binding.llTimeCounter1.removeAllViews();
                    binding.llWaveContent.setLayoutParams(new FrameLayout.LayoutParams(totalTime * DensityUtil.dip2px(60f), FrameLayout.LayoutParams.MATCH_PARENT));
                    for (int i = 0; i < totalTime; i++) {//时间刻度显示
                        TextView tv = new TextView(mContext);
                        // Each tick is 2 px narrower than its 60dp slot, leaving a small gap
                        // between neighbouring seconds.
                        tv.setWidth(DensityUtil.dip2px(60f) - 2);
                        binding.llTimeCounter1.addView(tv);
                    }
                }
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Same layout steps as load, but for the source file in the second row (waveview02 and its
     * containers).
     */
    private void load02(String path) {
        Observable.create(new ObservableOnSubscribe<SoundFile>() {
            @Override
            public void subscribe(ObservableEmitter<SoundFile> emitter) throws Exception {
                SoundFile mSoundFile = SoundFile.create(path, null);
                emitter.onNext(mSoundFile);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SoundFile>() {
            @Override
            public void accept(SoundFile mSoundFile) throws Exception {
                if (mSoundFile != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    binding.waveview02.setSoundFile(mSoundFile);
                    binding.waveview02.setDensity(metrics.density);
                    //音频的时长
                    totalTime02 = binding.waveview02.getDuration() / 1000;
                    binding.llTimeCounter02.removeAllViews();
                    binding.llWaveContent02.setLayoutParams(new FrameLayout.LayoutParams(totalTime02 * DensityUtil.dip2px(60f), FrameLayout.LayoutParams.MATCH_PARENT));
                    for (int i = 0; i < totalTime02; i++) {//时间刻度显示
                        TextView tv = new TextView(mContext);
                        tv.setWidth(DensityUtil.dip2px(60f) - 2);
                        binding.llTimeCounter02.addView(tv);
                    }
                }
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Builds the target path in the save folder: a timestamp when the name is empty, otherwise the
     * name passed through getSaveFileName, plus the chosen extension.
     */
    private void save(String fileName, String type) {
        String save = FileUtils.getSavePath(mContext) + File.separator + (StringUtils.isEmpty(fileName) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(fileName)) + "." + type;
        // If that file already exists, a timestamp is appended to the base name so the existing
        // file is not overwritten.
        if (FileUtils.isPathExist(save)) {
            save = FileUtils.getSavePath(mContext) + File.separator + (StringUtils.isEmpty(fileName) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(fileName)) + VTBTimeUtils.currentDateParserLong() + "." + type;
        }
        // The merged file is already WAV, so a WAV save is a plain copy; every other format goes
        // through an FFmpeg conversion.
        if (type.equals("wav")) {
            FileUtil.copyFile(audioPath, save);
            insert(save);
        } else {
            startTransformation(audioPath, save, type);
        }
    }

    /**
     * Starts the poller only once; later calls keep the existing subscription.
     */
    private void setObservableScl() {
        if (observableScl == null) {
            observableScl = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            // Updates run only while the player is playing, so a paused or
                            // finished player leaves the seek bar where it is.
                            if (playerUtil.isPlaying()) {
                                // Progress is in milliseconds because onPrepared sets the seek
                                // bar's max to the player duration.
                                binding.seekBar.setProgress(playerUtil.getCurrentPosition());
                                binding.tvCurrentTotal.setText(VTBStringUtils.durationToString(playerUtil.getCurrentPosition()));
                                if (duringB == null) {
                                    duringB = new BigDecimal(playerUtil.getDuration());
                                }
                                if (widthB == null) {
                                    widthB = new BigDecimal(binding.waveview02.getWidth());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 启动转换
     *
     * @param soundFullPath 来源文件路径
     * @param destFullPath  目标文件路径
     */
    private void startTransformation(String soundFullPath, String destFullPath, String format) {
        // Refuses to convert when the source already has the target extension; from save this only
        // blocks nothing, since wav never reaches here.
        if (soundFullPath.endsWith(format)) {
            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_08));
            return;
        }
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    String cmdAudio = "";
                    // Picks an FFmpeg command per extension; any other extension leaves cmdAudio
                    // empty.
                    if (format.equals("wav")) {
                        cmdAudio = "ffmpeg -i %s -f wav %s";
                    } else if (format.equals("mp3")) {
                        cmdAudio = "ffmpeg -i %s -f mp3 -acodec libmp3lame %s";
                    } else if (format.equals("aac")) {
                        cmdAudio = "ffmpeg -i %s -acodec aac -strict experimental -y %s";
                    } else if (format.equals("m4a")) {
                        cmdAudio = "ffmpeg -i %s %s";
                    } else if (format.equals("flac")) {
                        cmdAudio = "ffmpeg -i %s -acodec flac -compression_level 12 %s";
                    }
                    // An unsupported format skips FFmpeg and reports an empty path, which shows
                    // the save-failed toast.
                    if (StringUtils.isEmpty(cmdAudio)) {
                        emitter.onNext("");
                        return;
                    }
                    int[] code = new int[1];
                    // A fresh handler runs the conversion synchronously on this io thread; code[0]
                    // works as in getAudio, with 0 meaning success.
                    new FFmpegHandler(null).executeSync(VTBStringUtils.getFFmpegCmd(cmdAudio, soundFullPath, destFullPath), new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onProgress(int progress, int duration) {
                            //转换进度返回
                            LogUtil.error("--------------------", progress + "onProgress" + duration);
                        }

                        @Override
                        public void onMsg(@NonNull String message) {

                        }

                        @Override
                        public void onEnd(int result, @NonNull String message) {
                            code[0] = result;
                        }
                    });
                    emitter.onNext(code[0] == 0 ? destFullPath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                hideLoadingDialog();
                if (!StringUtils.isEmpty(path)) {
                    LogUtil.error("------------------", path);
                    insert(path);
                } else {
                    ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_02));
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Dragging or polling the seek bar keeps both waveform scrollers aligned with the playback
        // position.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The width is measured on first use; if waveview02 has not been laid out yet this
                // caches 0 and the scrollers stay at the start.
                if (widthB == null) {
                    widthB = new BigDecimal(binding.waveview02.getWidth());
                }
                // The progress fraction is kept to 5 decimals, rounded up; e.g. progress 30000 of
                // max 120000 gives 0.25, and with widthB 5400 pos is 1350.
                BigDecimal currentB = new BigDecimal(seekBar.getProgress()).divide(new BigDecimal(seekBar.getMax()), 5, BigDecimal.ROUND_CEILING);
                int pos = currentB.multiply(widthB).intValue();
                binding.hlvScroll.scrollTo(pos, 0);
                // Both rows scroll by the same pixel offset, taken from waveview02's width.
                binding.hlvScroll02.scrollTo(pos, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking is applied only while playing; when paused, dragging moves the waveforms
                // but not the player position.
                if (playerUtil.isPlaying()) {
                    playerUtil.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void initView() {
        // The dialog is built once here and reused; each save-name tap only updates the builder's
        // file info and callback.
        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();
        popwindow = new OptionPopup(mContext);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;

        ffmpegHandler = new FFmpegHandler(null);
        playerUtil = new MediaPlayerUtil(null);

        // This local shadows the field: it is the original source path, while the field is set
        // later to the merged file.
        String audioPath = getIntent().getStringExtra("path");
        getIntent().getStringExtra("duration");
        View view = binding.waveview;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.waveview.setPlaying(false);
            }
        });
        // Padding of half the screen width minus 5dp on each side lets the first and last seconds
        // of the waveform scroll to the middle of the screen.
        binding.llWaveContent.setPadding(width / 2 - DensityUtil.dip2px(5f), 0, width / 2 - DensityUtil.dip2px(5f), 0);
        binding.waveview.setLine_offset(42);

        View view1 = binding.waveview02;
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.waveview02.setPlaying(false);
            }
        });
        binding.llWaveContent02.setPadding(width / 2 - DensityUtil.dip2px(5f), 0, width / 2 - DensityUtil.dip2px(5f), 0);
        binding.waveview02.setLine_offset(42);

        // The source name and duration go to the second row; the first row's labels are filled
        // once getAudio succeeds.
        binding.tvName03.setText(new File(audioPath).getName());
        binding.tvDuration02.setText(VTBStringUtils.millisecondsConvertToHMS(VTBStringUtils.getLocalVideoDuration(audioPath)));
        // The merge and both waveform loads run in parallel on io threads; their results reach the
        // UI in whatever order they finish.
        getAudio(audioPath);
        load02(audioPath);
        setObservableScl();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_save_name) {//立体环绕音效保存名称
            // Seeds the rename dialog with the current name and format text; the callback writes
            // the chosen name back into tvSaveName.
            nameBuilder.setFileInfo(binding.tvSaveName.getText().toString(), binding.tvSeType.getText().toString()).setCallback(new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object item) {
                    binding.tvSaveName.setText(item.toString());
                    ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_hint_12)));
                }
            });
            nameDialog.show();
        } else if (id == R.id.con_se_type) {//立体环绕音效保存格式
            // The chosen option's name only changes the format label shown on screen.
            popwindow.show(view, AudioOptions.formatOptions(mContext), null, new OnItemClickListener() {
                @Override
                public void baseOnClick(View vi, int position, Object item) {
                    OptionItem optionsItem = (OptionItem) item;
                    binding.tvSeType.setText(optionsItem.getName());
                }
            });
        } else if (id == R.id.tv_save || id == R.id.btn_save) {
            if (StringUtils.isEmpty(audioPath)) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_06));
                return;
            }
            // Default export name: the sanitized screen title followed by a 12-digit yyMMddHHmmss
            // stamp; AudioExportDialog returns the final name and type to save.
            String temp = VTBStringUtils.getSaveFileName(getString(R.string.vba_title_12)) + TimeUtils.getNowString(new SimpleDateFormat("yyMMddHHmmss"));
            new AudioExportDialog(StereoActivity.this, temp, (fileName, type) -> {
                save(fileName, type);
            }).show();
        } else if (id == R.id.iv_play) {//立体环绕音效播放
            if (StringUtils.isEmpty(audioPath)) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_error_06));
                return;
            }

            // The icon is switched before the player acts, so it reflects the requested state even
            // while the file is still preparing.
            isPlay = !isPlay;
            binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vba_ic_play : R.mipmap.vba_ic_stop);
            if (isPlay) {
                // The first play prepares the player; later plays resume the existing one.
                if (playerUtil.mediaIsNull()) {
                    playerUtil.startMusic(audioPath, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Playback starts only once preparation has finished, and the seek bar
                            // max is set to the duration in milliseconds here.
                            playerUtil.rePlayMusic();
                            int during = playerUtil.getDuration();
                            binding.seekBar.setMax(during);
                            binding.tvDurationTotal.setText(VTBStringUtils.durationToString(during));
                        }
                    }, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // On completion the toggle, icon, seek bar and elapsed-time label are
                            // reset so the next tap replays.
                            isPlay = false;
                            binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vba_ic_play : R.mipmap.vba_ic_stop);
                            binding.seekBar.setProgress(0);
                            binding.tvCurrentTotal.setText("00:00");
                        }
                    });
                } else {
                    playerUtil.rePlayMusic();
                }
            } else {
                playerUtil.pauseMusic();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding layout is attached right after super.onCreate, before any binding field
        // is used.
        setDataBindingLayout(R.layout.vba_activity_stereo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and stops the poller so neither keeps running after the screen is
        // gone.
        if (playerUtil != null)
            playerUtil.release();
        if (observableScl != null) {
            observableScl.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back key, so the screen is left through iv_back or after a
        // save; other keys return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return false;
    }
}

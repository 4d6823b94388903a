/*
 * Applies a chain of audio edits to the file passed in the "path" extra, while also playing the
 * original with a seek bar. The steps always run in a fixed order: SoundTouch speed/pitch, then an
 * ffmpeg equalizer, then a style filter, then a sound-field change, then resampling. Each step
 * either skips itself and passes its input path on, or writes a new file and passes that path on.
 * The last step either opens a preview dialog or records the saved file, depending on isPlay.
 * Every settings change clears save_path, so a later save re-runs the chain instead of reusing an
 * old output.
 */
package com.sollevik.edit.ui.mime.effects;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.frank.ffmpeg.dialog.FFmpegProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaActivityEffectsBinding;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.AudioPlayDialog;
import com.sollevik.edit.widget.dialog.FilenameInputDialog;
import com.sollevik.edit.widget.dialog.effect.EffectChangeListener;
import com.sollevik.edit.widget.dialog.effect.EffectDialog;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EffectsActivity extends WrapperBaseActivity<VbaActivityEffectsBinding, BaseViewModel> implements EffectChangeListener {
    private File mFile;
    private String duration;

    /**
     * Speed factor given to SoundTouch; together with pitchSemi at 0, the value 1 makes snicTone
     * skip the SoundTouch step.
     */
    private float tempo = 1f;//速度
    private float pitchSemi = 0f;//音调

    /**
     * One effect dialog is built in initView and reused; tabs 2 to 6 only switch its mode before
     * showing it.
     */
    private EffectDialog dialog;
    private EffectDialog.EffectDialogBuilder builder;
    /**
     * Either empty, meaning the equalizer step is skipped, or the 18 entries built by eqChange.
     */
    private List<String> bandList = new ArrayList<>();//音效
    /**
     * Style filter choice from the dialog; 1 means no filter, 2 to 5 each pick an ffmpeg filter in
     * style().
     */
    private int style = 1;
    /**
     * Sound-field choice; 1 skips the step, 2 to 5 each pick an ffmpeg channel command in
     * soundField().
     */
    private int soundField = 1;
    /**
     * Target sample rate as text for ffmpeg -ar; "0" means environment() keeps the file as it is.
     */
    private String ar = "0";
    /**
     * Path of the last finished output. Empty means the current settings have not been rendered
     * yet.
     */
    private String save_path = "";
    /**
     * Set by tab1 (true) or tv_save (false) before the chain starts; read at the end to choose
     * preview or save.
     */
    private Boolean isPlay = false;

    private MediaPlayerUtil player;

    /**
     * Shared by every step of the chain; each step retitles it, and it is dismissed on the final
     * result or on any failure.
     */
    private FFmpegProgressDialog progressDialog;
    private FFmpegProgressDialog.Builder progressDialogBuilder;


    private FilenameInputDialog.FilenameInputDialogBuilder nameBuilder;
    private FilenameInputDialog nameDialog;
    /**
     * Original input path; every output name takes its extension from this path, so each step's
     * output keeps the input's format.
     */
    private String audioPath;

    /**
     * Last step of the chain; audioPaths is the output of the earlier steps, or the original file
     * if they were all skipped.
     */
    private void environment(String audioPaths) {
        // With no resampling, the incoming file is the final result, so the dialog closes and the
        // result is handled right away.
        if (ar.equals("0")) {
            progressDialog.dismiss();
            save_path = audioPaths;
            // The chain can reach this point from an ffmpeg or SoundTouch callback, so showing UI
            // is posted to the main thread.
            runOnUiThread(() -> {
                if (isPlay) {
                    AudioPlayDialog.newInstance(audioPaths).show(mContext.getSupportFragmentManager(), "EffectsActivity");
                } else {
                    ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save) + "-->" + save_path);
                    VTBStringUtils.insert(mContext, save_path, "type_blend");
                }
            });
            return;
        }

        // The output is the save directory, then the typed name (or a timestamp if the name is
        // empty), then a timestamp and the input's format. With an empty name the timestamp
        // appears twice.
        String out = FileUtils.getSavePath(mContext) + File.separator +
                (StringUtils.isEmpty(binding.tvSaveName.getText().toString()) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString())) +
                VTBTimeUtils.currentDateParserLong() + VTBStringUtils.getFormat(audioPath);

        // Only the sample rate is changed; the two %s slots receive the input and output paths
        // from getFFmpegCmd.
        String ffmpegComman = "ffmpeg -i %s -ar " + ar + " %s";
        FFmpegHandler fFmpegHandler = new FFmpegHandler(null);
        fFmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd(ffmpegComman, audioPaths, out), new OnHandleListener() {
            @Override
            public void onBegin() {
                runOnUiThread(() -> showTitle());
            }

            @Override
            public void onMsg(@NonNull String message) {

            }

            @Override
            public void onProgress(int progress, int progressMax) {
                runOnUiThread(() -> updateProgress(progress));
            }

            @Override
            public void onEnd(int result, @NonNull String message) {
                // A non-zero ffmpeg result ends the chain here, and onFailed closes the dialog and
                // shows the error.
                if (result != 0) {
                    onFailed();
                    return;
                }
                progressDialog.dismiss();
                runOnUiThread(() -> onSaved(out));
            }

            private void showTitle() {
                progressDialogBuilder.setTitle(getString(R.string.vba_hint_29));
            }

            private void updateProgress(int progress) {
                progressDialogBuilder.setProgress(progress);
            }

            // Runs on the main thread. It remembers the result so a later tv_save with unchanged
            // settings reuses it.
            private void onSaved(String path) {
                save_path = path;
                if (isPlay) {
                    AudioPlayDialog.newInstance(save_path).show(mContext.getSupportFragmentManager(), "EffectsActivity");
                } else {
                    ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save) + "-->" + save_path);
                    VTBStringUtils.insert(mContext, save_path, "type_blend");
                }
            }
        });
    }

    /** 处理失败：关闭进度框并提示 */
    private void onFailed() {
        // Called from worker callbacks, so only the toast is posted to the UI thread.
        progressDialog.dismiss();
        runOnUiThread(() -> ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_02)));
    }

    /**
     * Equalizer step. It runs on an io thread through RxJava, so the blocking executeSync and the
     * later steps it calls stay off the main thread.
     */
    private void equalizer(String path) {
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // With no bands chosen, the input goes straight on to the style step unchanged.
                if (bandList.size() <= 0) {
                    style(path);
                } else {
                    // A "2" sits between the name and the timestamp. For a name "clip" that gives
                    // save-dir/clip2 followed by the timestamp and the format.
                    String out = FileUtils.getSavePath(mContext) + File.separator +
                            (StringUtils.isEmpty(binding.tvSaveName.getText().toString()) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString())) +
                            "2" + VTBTimeUtils.currentDateParserLong() + VTBStringUtils.getFormat(audioPath);

                    FFmpegHandler fFmpegHandler = new FFmpegHandler(null);
                    fFmpegHandler.executeSync(FFmpegUtil.audioEqualizer(path, bandList, out), new OnHandleListener() {
                        @Override
                        public void onBegin() {
                            runOnUiThread(() -> showTitle());
                        }

                        @Override
                        public void onMsg(@NonNull String message) {

                        }

                        @Override
                        public void onProgress(int progress, int progressMax) {
                            runOnUiThread(() -> updateProgress(progress));
                        }

                        @Override
                        public void onEnd(int result, @NonNull String message) {
                            if (result != 0) {
                                onFailed();
                                return;
                            }
                            // The equalized file becomes the cached result and the input of
                            // style().
                            save_path = out;
                            style(out);
                        }

                        private void showTitle() {
                            progressDialogBuilder.setTitle(getString(R.string.vba_hint_26));
                        }

                        private void updateProgress(int progress) {
                            Log.e("---------", progress + "---");
                            progressDialogBuilder.setProgress(progress);
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer s) {

                    }

                    // An exception thrown inside doOnNext reaches here, and only the progress
                    // dialog is closed.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 调整变速、音调
     */
    private void snicTone() {
        // Entry point of the chain for both preview and save. It shows the shared progress dialog
        // once, before any step retitles it.
        progressDialogBuilder.setTitle(getString(R.string.vba_hint_25));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Default speed and pitch skip SoundTouch, so the equalizer reads the original file
        // directly.
        if (tempo == 1.0f && pitchSemi == 0f) {
            equalizer(audioPath);
        } else {
            String out = FileUtils.getSavePath(mContext) + File.separator +
                    (StringUtils.isEmpty(binding.tvSaveName.getText().toString()) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString())) +
                    VTBTimeUtils.currentDateParserLong() + VTBStringUtils.getFormat(audioPath);

            try {
                LogUtil.error("---------------------", "tempo   " + tempo + "pitchSemi    " + pitchSemi + "Progress");
                // The writer takes the channel index, source and target paths, tempo and pitch.
                // Its constructor can throw IOException, which is caught below.
                final com.brilatra.soundtouchandroid.SoundStreamFileWriter soundTouch = new com.brilatra.soundtouchandroid.SoundStreamFileWriter(
                        1, audioPath, out, tempo, pitchSemi);

                soundTouch.setFileWritingListener(new com.brilatra.soundtouchandroid.SoundStreamFileWriter.FileWritingListener() {

                    @Override
                    public void onProgressChanged(int trackIndex, double progress, long time) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is multiplied by 100 and cast, so 0.425 becomes 42 (the
                                // cast truncates).
                                progressDialogBuilder.setProgress((int) (progress * 100));
                            }
                        });
                        LogUtil.error("--------------------", progress + "onProgressChanged" + time);
                    }

                    @Override
                    public void onExceptionThrown(String message) {
                        LogUtil.error("--------------------", message);
                        // A SoundTouch error only closes the dialog; no toast is shown.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onTrackEnd(int trackIndex) {
                        LogUtil.error("--------------------", "onTrackEnd");

                    }

                    @Override
                    public void onFinishedWriting(boolean success) {
                        LogUtil.error("--------------------", "onFinishedWriting" + success);
                        // On success the processed file continues through the equalizer, which
                        // leads on to the later steps.
                        if (success) {
                            save_path = out;
                            equalizer(out);
                        } else {
                            progressDialog.dismiss();
                        }
                    }

                });
                // The writer is a Runnable run on its own thread, so its listener callbacks arrive
                // off the main thread.
                Thread t1 = new Thread(soundTouch);
                t1.start();
                soundTouch.start();
            } catch (IOException e) {
                e.printStackTrace();
                onFailed();
            }
        }
    }

    /**
     * Sound-field step. The output name is built before the skip check, so no file is written when
     * soundField is 1.
     */
    private void soundField(String path) {

        String out = FileUtils.getSavePath(mContext) + File.separator +
                (StringUtils.isEmpty(binding.tvSaveName.getText().toString()) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString())) +
                VTBTimeUtils.currentDateParserLong() + VTBStringUtils.getFormat(audioPath);


        String ffmpegCommon;
        // Value 1 passes the input straight on to the sample-rate step.
        if (soundField == 1) {
            environment(path);
            return;
        } else if (soundField == 2) {
            // Uses ffmpeg's -ac option to force two output channels.
            ffmpegCommon = "ffmpeg -i %s -ac 2 %s";
        } else if (soundField == 3) {
            // Uses ffmpeg's -ac option to force a single channel.
            ffmpegCommon = "ffmpeg -i %s -ac 1 %s";
        } else if (soundField == 4) {
            // The pan filter builds a mono output from input channel c1 alone.
            ffmpegCommon = "ffmpeg -i %s -af pan=mono|c0=c1 %s";
        } else if (soundField == 5) {
            // The pan filter sends the sum of both input channels to each stereo output channel.
            ffmpegCommon = "ffmpeg -i %s -af pan=stereo|c0<c0+c1|c1<c0+c1 %s";
        } else {
            ffmpegCommon = "";
        }

        FFmpegHandler fFmpegHandler = new FFmpegHandler(null);
        fFmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd(ffmpegCommon, path, out), new OnHandleListener() {
            @Override
            public void onBegin() {
                runOnUiThread(() -> showTitle());
            }

            @Override
            public void onMsg(@NonNull String message) {

            }

            @Override
            public void onProgress(int progress, int progressMax) {
                runOnUiThread(() -> updateProgress(progress));
            }

            @Override
            public void onEnd(int result, @NonNull String message) {
                if (result != 0) {
                    onFailed();
                    return;
                }
                save_path = out;

                // The chain continues into environment() with this step's output.
                environment(out);
            }

            private void showTitle() {
                progressDialogBuilder.setTitle(getString(R.string.vba_hint_28));
            }

            private void updateProgress(int progress) {
                progressDialogBuilder.setProgress(progress);
            }


        });
    }

    /**
     * Style step, between the equalizer and the sound field. Like equalizer(), its output name has
     * a "2" before the timestamp.
     */
    private void style(String path) {
        String out = FileUtils.getSavePath(mContext) + File.separator +
                (StringUtils.isEmpty(binding.tvSaveName.getText().toString()) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString())) +
                "2" + VTBTimeUtils.currentDateParserLong() + VTBStringUtils.getFormat(audioPath);

        String fmpagCommon;
        // Value 1 means no style, so the input passes unchanged to soundField().
        if (style == 1) {
            soundField(path);
            return;
        } else if (style == 5) {
            fmpagCommon = "ffmpeg -i %s -filter aecho=0.8:0.88:6:0.4 %s";
        } else if (style == 4) {
            // Applies ffmpeg's atempo filter at 2.0, which changes the speed on top of any
            // SoundTouch tempo.
            fmpagCommon = "ffmpeg -i %s -filter_complex atempo=2.0 %s";
        } else if (style == 3) {
            fmpagCommon = "ffmpeg -i %s -af tremolo=5:0.9 %s";
        } else if (style == 2) {
            fmpagCommon = "ffmpeg -i %s -af aecho=0.7:0.7:1000:0.5 %s";
        } else {
            fmpagCommon = "";
        }

        FFmpegHandler fFmpegHandler = new FFmpegHandler(null);
        fFmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd(fmpagCommon, path, out), new OnHandleListener() {
            @Override
            public void onBegin() {
                runOnUiThread(() -> showTitle());
            }

            @Override
            public void onMsg(@NonNull String message) {

            }

            @Override
            public void onProgress(int progress, int progressMax) {
                runOnUiThread(() -> updateProgress(progress));
            }

            @Override
            public void onEnd(int result, @NonNull String message) {
                if (result != 0) {
                    onFailed();
                    return;
                }
                save_path = out;
                // The styled file becomes the cached result and the input of soundField().
                soundField(out);
            }


            private void showTitle() {
                progressDialogBuilder.setTitle(getString(R.string.vba_hint_27));
            }

            private void updateProgress(int progress) {
                progressDialogBuilder.setProgress(progress);
            }
        });
    }

    /**
     * Builds all dialogs once, reads the "path" and "duration" extras, and starts playing the
     * original file.
     */
    @Override
    public void initView() {
        builder = new EffectDialog.EffectDialogBuilder(mContext);
        dialog = builder.createDialog();
        builder.setListener(this);

        progressDialogBuilder = new FFmpegProgressDialog.Builder(mContext);
        progressDialog = progressDialogBuilder.create();

        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();

        audioPath = getIntent().getStringExtra("path");
        duration = getIntent().getStringExtra("duration");
        mFile = new File(audioPath);
        binding.tvAudio.setText(mFile.getName());

        //player
        player = new MediaPlayerUtil(new ProgressHandler());
        // The first callback resumes playback and sizes the seek bar and duration label to the
        // track length. The second callback restores the play icon.
        player.startMusic(audioPath, mediaPlayer -> {
            player.rePlayMusic();
            binding.seekBar.setMax(player.getDuration());
            binding.ivPlay.setImageResource(R.mipmap.vba_icon_stop_big);
            binding.tvDuration.setText(VTBStringUtils.durationToString(player.getDuration()));
        }, mediaPlayer -> binding.ivPlay.setImageResource(R.mipmap.vba_icon_play_big));
    }

    @Override
    public void bindEvent() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, so playback is not moved on every progress tick.
                player.seekTo(seekBar.getProgress());
            }
        });

        binding.seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.tvDuration2.setText(seekBar.getProgress() + "%");
                // Seek bar percent becomes the tempo factor; for example, 150 gives 1.5 and 100
                // gives the default 1.0.
                tempo = (float) (seekBar.getProgress() / 100.0);
                save_path = "";
            }
        });
        binding.seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.tvDuration3.setText(seekBar.getProgress() + "");
                // The seek bar value is used directly as pitchSemi, so 0 is the value that lets
                // the SoundTouch step be skipped.
                pitchSemi = seekBar.getProgress();
                save_path = "";
            }
        });

        // All clicks go through onClickCallback, which tells the sources apart by view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        // Renaming clears save_path because output file names embed the typed name.
        if (view.getId() == R.id.tv_save_name) {
            nameBuilder.setFileInfo(binding.tvSaveName.getText().toString(), VTBStringUtils.getFormat(audioPath))
                    .setCallback(new OnItemClickListener() {
                        @Override
                        public void baseOnClick(View view, int position, Object obj) {
                            binding.tvSaveName.setText(obj.toString());
                            save_path = "";
                            ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success),getString(R.string.vba_hint_12)));
                        }
                    });
            nameDialog.show();
        } else if (view.getId() == R.id.iv_play) {
            if (player.isPlaying()) {
                player.pauseMusic();
                binding.ivPlay.setImageResource(R.mipmap.vba_icon_play_big);
            } else {
                player.rePlayMusic();
                binding.ivPlay.setImageResource(R.mipmap.vba_icon_stop_big);
            }
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_save) {
            player.pauseMusic();
            binding.ivPlay.setImageResource(R.mipmap.vba_icon_play_big);
            // Saving needs a change: a dialog selection, or a non-default tempo or pitch.
            // Otherwise only a toast is shown.
            if (!builder.hasSelection() && tempo == 1.0f && pitchSemi == 0f) {
                ToastUtil.showToast(getString(R.string.vba_toast_25));
            } else {
                // If the current settings were already rendered (by an earlier save or preview),
                // that file is recorded again and nothing is re-processed.
                if (!StringUtils.isEmpty(save_path)) {
                    ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save) + "-->" + save_path);
                    VTBStringUtils.insert(mContext, save_path, "type_blend");
                } else {
                    isPlay = false;
                    snicTone();
                }
            }
        } else if (view.getId() == R.id.tab1) {
            // Preview always re-runs the chain, even if save_path is set. Its output then becomes
            // save_path, so a later save reuses it.
            player.pauseMusic();
            binding.ivPlay.setImageResource(R.mipmap.vba_icon_play_big);
            if (!builder.hasSelection() && tempo == 1.0f && pitchSemi == 0f) {
                ToastUtil.showToast(getString(R.string.vba_toast_25));
            } else {
                isPlay = true;
                snicTone();
            }
        } else if (view.getId() == R.id.tab2) {
            // Tabs 2 to 6 share one dialog; the mode number picks which setting it edits, and its
            // choices come back through the EffectChangeListener methods below.
            builder.setMode(2);
            dialog.show();
        } else if (view.getId() == R.id.tab3) {
            builder.setMode(3);
            dialog.show();
        } else if (view.getId() == R.id.tab4) {
            builder.setMode(4);
            dialog.show();
        } else if (view.getId() == R.id.tab5) {
            builder.setMode(5);
            dialog.show();
        } else if (view.getId() == R.id.tab6) {
            builder.setMode(6);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_effects);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed; onStop only pauses it.
        player.stopMusic();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.pauseMusic();
        binding.ivPlay.setImageResource(R.mipmap.vba_icon_play_big);
    }

    @Override
    public void styleChange(int style) {
        // Each listener callback clears save_path so the next save renders the new settings.
        this.style = style;
        save_path = "";
    }

    /**
     * 声场
     */
    @Override
    public void soundFieldChange(int soundField) {
        this.soundField = soundField;
        save_path = "";
    }

    @Override
    public void environmentChange(String ar) {
        // Stored as text and used as the -ar value; "0" skips resampling.
        this.ar = ar;
        save_path = "";
    }

    @Override
    public void eqChange(List<String> filter) {
        save_path = "";
        bandList.clear();
        // A null or empty list leaves bandList empty, so the equalizer step is skipped.
        if (filter == null || filter.size() == 0) {
            return;
        }
        // A non-empty filter needs at least five entries. Each one goes at positions 0, 4, 8, 12
        // and 16, with "10" filling the slots between, which makes 18 entries in all.
        bandList.add(filter.get(0));
        bandList.add("10");
        bandList.add("10");
        bandList.add("10");
        bandList.add(filter.get(1));
        bandList.add("10");
        bandList.add("10");
        bandList.add("10");
        bandList.add(filter.get(2));
        bandList.add("10");
        bandList.add("10");
        bandList.add("10");
        bandList.add(filter.get(3));
        bandList.add("10");
        bandList.add("10");
        bandList.add("10");
        bandList.add(filter.get(4));
        bandList.add("10");
    }

    /**
     * Bound to the player utility in initView. It refreshes the seek bar and the elapsed-time
     * label from the player's current position.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 0 are handled; any other message is ignored.
            if (msg.what == 0) {//进度条
                binding.seekBar.setProgress(player.getCurrentPosition());
                binding.tvCurrent.setText(VTBStringUtils.durationToString(player.getCurrentPosition()));
            }
        }
    }
}

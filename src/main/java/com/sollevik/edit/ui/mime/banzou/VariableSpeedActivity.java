/*
 * Previews an audio file with changed speed and pitch, then exports the processed result. initView
 * reads the file path and duration from the launching Intent, fills in the name, cover and seek
 * bar, and starts a one-second timer that copies the playback position into the seek bar while
 * isPlay is set. The speed and tone sliders store their values in tempo and pitchSemi and push
 * them to a SoundStreamAudioPlayer, which is built on the first press of play. Saving renders the
 * file with SoundStreamFileWriter. aac output is registered directly, and other formats are
 * re-encoded by an FFmpeg command on an io thread before they are registered. onDestroy disposes
 * the timer and stops the player.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.brilatra.soundtouchandroid.OnProgressChangedListener;
import com.brilatra.soundtouchandroid.SoundStreamAudioPlayer;
import com.brilatra.soundtouchandroid.SoundStreamFileWriter;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.databinding.VbaActivityVariableSpeedBinding;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.AudioExportDialog;
import com.sollevik.edit.widget.dialog.FilenameInputDialog;
import com.sollevik.edit.widget.dialog.FilenameInputDialog.FilenameInputDialogBuilder;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.widget.popup.OptionPopup;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class VariableSpeedActivity extends BaseActivity<VbaActivityVariableSpeedBinding, BaseViewModel> {

    /**
     * Stays null until the first press of play. Every handler checks it before use, and onDestroy
     * stops it and clears it.
     */
    private SoundStreamAudioPlayer player;
    /**
     * Flipped by the play button and cleared by onTrackEnd. The progress timer only moves the seek
     * bar while this is true.
     */
    private boolean isPlay;
    /**
     * After a slider release or a reset, this holds a percentage change for setTempoChange (0
     * means normal speed). Construction of the player and the writer reads the slider's float
     * directly, and save uses this field only in its log line.
     */
    private float tempo = 1.0f;
    /**
     * Semitone shift taken straight from the tone slider (range -12 to 12). It is passed to the
     * live player and to the file writer.
     */
    private float pitchSemi = 0f;
    private FilenameInputDialogBuilder nameBuilder;
    private FilenameInputDialog nameDialog;
    private OptionPopup popwindow;
    /**
     * Taken from the Intent's "path" extra. It is the source for the cover, the seek bar maximum,
     * the player and the writer.
     */
    private String audioPath;
    /**
     * Created once in initView and reused by every FFmpeg conversion in startTransformation.
     */
    private FFmpegHandler ffmpegHandler = null;

    /**
     * Returns the artwork embedded in the file, or null. When the file has no picture,
     * getEmbeddedPicture returns null and reading its length throws, so the catch leaves mBitmap
     * null.
     */
    private Bitmap getAudioCover(String videoPath) {
        Bitmap mBitmap = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        try {
            byte[] embedPic = mmr.getEmbeddedPicture();
            mBitmap = BitmapFactory.decodeByteArray(embedPic, 0, embedPic.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    @Override
    public void bindEvent() {
        // Routes every click bound in the layout to onClickCallback, which dispatches on the view
        // id.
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
                if (player != null) {
                    // Seek bar progress is the player position divided by 1000, so it is scaled
                    // back by 1000 here. For example, progress 42 seeks to 42000. The seek happens
                    // only when the drag ends, not during it.
                    player.seekTo(seekBar.getProgress() * 1000);
                }
            }
        });

                // Speed slider from 0.5 to 2.0, starting at 1. Its float value is the rate handed
                // to the player and writer constructors.
                binding.seekSpeed.getConfigBuilder()
                .min(0.5f)
                .max(2.0f)
                .progress(1).floatType()
                .sectionCount(10)
                .secondTrackColor(ContextCompat.getColor(mContext, R.color.colorMainTone))
                .h()
                .i().build();

        binding.seekSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                Log.e("AA", "onStopTrackingTouch  pitch" + progress+" , "+progressFloat);
                // Converts the rate into a percentage change: 1.5 gives 50, 0.5 gives -50, and 1.0
                // gives 0.
                tempo = progressFloat*100-100;
                if (player != null) {
                    player.setTempoChange(tempo);
                }
            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });


        // pitch shift in semitones, range [-12, 12]
        binding.seekBarTone.getConfigBuilder()
                .min(-12.0f).max(12.0f)
                .progress(0).floatType()
                .sectionCount(10)
                .secondTrackColor(ContextCompat.getColor(mContext, R.color.colorMainTone))
                .h()
                .i().build();


        binding.seekBarTone.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                Log.e("AA", "onStopTrackingTouch  pitch" + progress+" , "+progressFloat);
                // Unlike the speed slider, no conversion is needed here, because the slider value
                // is already in semitones.
                pitchSemi = progressFloat;
                if (player != null) {
                    player.setPitchSemi(pitchSemi);
                }
            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }


    @Override
    public void initView() {
        // The dialog is created once. The rename handler sets the file info and callback on the
        // builder each time before showing it.
        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();
        popwindow = new OptionPopup(mContext);
        ffmpegHandler = new FFmpegHandler(null);
        // The duration extra is shown as text exactly as received. The seek bar maximum is
        // computed separately from the file.
        audioPath = getIntent().getStringExtra("path");
        String duration = getIntent().getStringExtra("duration");
        binding.tvDurationTotal.setText(duration);
        binding.seekBar.setMax(VTBStringUtils.getLocalVideoDuration(audioPath));
        binding.tvName02.setText(new File(audioPath).getName());
        // The timer starts here, before any playback, and idles until isPlay is set and a player
        // exists.
        setObservable();
        Bitmap bitmap = getAudioCover(audioPath);
        // When the file has no artwork, the layout's default image is kept.
        if (bitmap != null)
            binding.ivAudioCover.setImageBitmap(bitmap);
    }


    /**
     * Holds the interval subscription. The null check in setObservable prevents a second timer,
     * and onDestroy disposes it.
     */
    Disposable observable = null;

    private void setObservable() {
        if (observable == null) {
            // Ticks once per second. observeOn moves each tick to the main thread, so touching
            // binding is allowed. Ticks keep arriving while playback is paused, but they change
            // nothing.
            observable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if (isPlay && player != null) {
                                if (!player.isPaused()) {
                                    // Example: a played duration of 65400 sets the bar to about
                                    // 65, which matches the factor of 1000 used when seeking.
                                    binding.seekBar.setProgress(Math.round(player.getPlayedDuration() / 1000));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_name) {//重命名
            // Prefills the dialog with the current save name and format label. The chosen name is
            // written back into tvSaveName along with a success toast.
            nameBuilder.setFileInfo(binding.tvSaveName.getText().toString(),
                            binding.tvSeType.getText().toString())
                    .setCallback(new OnItemClickListener() {
                        @Override
                        public void baseOnClick(View view, int position, Object item) {
                            binding.tvSaveName.setText(item.toString());
                            ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_hint_12)));
                        }
                    });
            nameDialog.show();
        } else if (id == R.id.con_se_type) {
            // Picking an option only changes the tvSeType label, which the rename dialog reads.
            // Export takes its format from the AudioExportDialog callback instead.
            popwindow.show(v, AudioOptions.formatOptions(mContext), null, new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object item) {
                    OptionItem selectedItem = (OptionItem) item;
                    binding.tvSeType.setText(selectedItem.getName());
                }
            });
        } else if (id == R.id.tv_save) {
            // Refuses to export an unchanged file. The check uses exact equality, and the speed
            // reset sets the slider to exactly 1.0f.
            if (binding.seekSpeed.getProgressFloat() == 1.0f && pitchSemi == 0f) {
                ToastUtil.showToast(getString(R.string.vba_toast_12));
                return;
            }
            // The suggested name is the title string followed by a 12-digit timestamp running from
            // the two-digit year down to the seconds.
            String fileName = VTBStringUtils.getSaveFileName(getString(R.string.vba_title_13))
                    + TimeUtils.getNowString(new SimpleDateFormat("yyMMddHHmmss"));
            // The dialog returns the chosen name and format, which go to save.
            new AudioExportDialog(this, fileName, (s, se_type) -> {
                save(s, se_type);
            }).show();
        } else if (id == R.id.iv_play) {
            // The flag and the icon flip before any player call, so the press itself decides
            // whether this branch plays or pauses.
            isPlay = !isPlay;
            binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vba_icon_play_big : R.mipmap.vba_icon_stop_big);
            try {
                if (isPlay) {
                    if (player == null) {
                        // The first play builds the player with the current slider rate and pitch.
                        // Later slider changes reach it through setTempoChange and setPitchSemi.
                        player = new SoundStreamAudioPlayer(0, audioPath,
                                binding.seekSpeed.getProgressFloat(), pitchSemi);
                        player.setVolume(1);
                        player.setOnProgressChangedListener(new OnProgressChangedListener() {
                            @Override
                            public void onExceptionThrown(String message) {
                            }

                            @Override
                            public void onTrackEnd(int track) {
                                LogUtil.error("------------------------", "onTrackEnd" + player.getPlayedDuration());
                                // Clearing isPlay stops the timer's updates and restores the play
                                // icon.
                                isPlay = false;
                                binding.ivPlay.setImageResource(!isPlay ? R.mipmap.vba_icon_play_big : R.mipmap.vba_icon_stop_big);
                                int remaining = binding.seekBar.getMax() - binding.seekBar.getProgress();
                                // Rewinds the bar only when the progress is fewer than 1000 units
                                // short of the maximum. For example, max 180000 and progress
                                // 179500 leave 500, so the bar resets.
                                if (remaining < 1000) {
                                    binding.seekBar.setProgress(0);
                                }
                            }

                            //时间回调接口
                            @Override
                            public void onProgressChanged(int track, double fraction, long position) {
                            }
                        });
                        // The player runs as a Runnable on a new thread, and play() is called
                        // right after that thread starts.
                        new Thread(player).start();
                        player.play();
                    } else {
                        //如果到最大值,需要重置
                        if (binding.seekBar.getProgress() == binding.seekBar.getMax()) {
                            binding.seekBar.setProgress(0);
                            player.seekTo(0);
                        } else {
                            player.seekTo(binding.seekBar.getProgress() * 1000);
                        }
                        player.play();
                    }
                } else {
                    // Pausing keeps the player alive so that the next press can resume it.
                    player.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure from building or driving the player is shown to the user with its
                // message.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_reset_speed) {
            // Restores normal speed both on the slider (1.0) and in tempo (0 percent), matching
            // the conversion in the slider listener.
            binding.seekSpeed.setProgress(1.0f);
            tempo = 0f;
            if (player != null) {
                player.setTempoChange(tempo);
            }
        } else if (id == R.id.iv_reset_tone) {
            // Restores zero pitch shift on the slider, in the field and on the live player.
            binding.seekBarTone.setProgress(0);
            pitchSemi = 0f;
            if (player != null) {
                player.setPitchSemi(pitchSemi);
            }
        }
    }


    private void save(String fileName, String se_type) {
        // For formats other than aac, this timestamp-named file is only an intermediate.
        // startTransformation re-encodes it under the user's name and then deletes it.
        String outPath = FileUtils.getSavePath(mContext) + File.separator + VTBTimeUtils.currentDateParserLong() + "." + se_type;
        if (se_type.equals("aac")) {
            outPath = FileUtils.getSavePath(mContext) + File.separator + (StringUtils.isEmpty(fileName) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(fileName)) + "." + se_type;
            // Avoids overwriting an existing file by appending a timestamp. For example, an
            // existing "song.aac" leads to "song" plus the timestamp plus ".aac".
            if (FileUtils.isPathExist(outPath))
                outPath = FileUtils.getSavePath(mContext) + File.separator + (StringUtils.isEmpty(fileName) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(fileName))
                        + VTBTimeUtils.currentDateParserLong()
                        + "." + se_type;
        }
        try {
            LogUtil.error("---------------------", "tempo" + tempo + "pitchSemi" + pitchSemi + "Progress" + binding.seekSpeed.getProgressFloat());
            // Renders the whole file with the slider's current rate and the semitone shift.
            SoundStreamFileWriter writer = new SoundStreamFileWriter(1, audioPath, outPath,
                    binding.seekSpeed.getProgressFloat()
                    , pitchSemi);
            // Effectively final copy so the anonymous listener can read the path.
            String finalOutPath = outPath;
            writer.setFileWritingListener(new SoundStreamFileWriter.FileWritingListener() {
                @Override
                public void onExceptionThrown(String error) {
                    LogUtil.error("--------------------", error);
                    // A write error only hides the loading dialog; no toast is shown.
                    hideLoadingDialog();
                }

                @Override
                public void onFinishedWriting(boolean success) {
                    LogUtil.error("--------------------", "onFinishedWriting" + success);
                    // aac output is used as written; every other format goes through FFmpeg
                    // re-encoding first.
                    if (se_type.equals("aac")) {
                        insert(finalOutPath);
                    } else {
                        startTransformation(finalOutPath, fileName, se_type);
                    }
                    hideLoadingDialog();
                }

                @Override
                public void onProgressChanged(int track, double fraction, long position) {
                    LogUtil.error("--------------------", fraction + "onProgressChanged" + position);
                }

                @Override
                public void onTrackEnd(int track) {
                    LogUtil.error("--------------------", "onTrackEnd");
                }
            });
            // Like the player, the writer runs as a Runnable on its own thread, and start() is
            // called after the thread starts.
            new Thread(writer).start();
            writer.start();
            showLoadingDialog();
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException from building the writer reaches this catch. Later write errors
            // arrive through onExceptionThrown.
            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_02));
        }
    }

    private void insert(String finalOutPath) {
        // Shows success and registers the file through VTBStringUtils.insert under the
        // "type_speed" tag.
        ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));
        VTBStringUtils.insert(mContext, finalOutPath, "type_speed");
    }

    //启动转型
    private void startTransformation(String audioPath, String fileName, String se_type) {
        // Re-encodes the intermediate file on an io thread and emits either the final path or an
        // empty string. The main-thread subscriber hides the loading dialog, then registers the
        // file or shows the failure toast.
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            // Uses the same naming and collision rule as save, so the final name
                            // comes from the user's file name or a timestamp.
                            String outPath = FileUtils.getSavePath(mContext) + File.separator + (StringUtils.isEmpty(fileName) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(fileName)) + "." + se_type;
                            if (FileUtils.isPathExist(outPath))
                                outPath = FileUtils.getSavePath(mContext) + File.separator + (StringUtils.isEmpty(fileName) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(fileName))
                                        + VTBTimeUtils.currentDateParserLong()
                                        + "." + se_type;
                            // Each template has two %s slots, for the input and the output. A
                            // format not listed here leaves the command empty, which ends with the
                            // failure toast.
                            String command = "";
                            if (se_type.equals("wav")) {
                                command = "ffmpeg -i %s -f wav %s";
                            } else if (se_type.equals("mp3")) {
                                command = "ffmpeg -i %s -f mp3 -acodec libmp3lame %s";
                            } else if (se_type.equals("aac")) {
                                // save sends aac straight to insert and this method is private, so
                                // this branch is not reached from save.
                                command = "ffmpeg -i %s -acodec aac -strict experimental -y %s";
                            } else if (se_type.equals("m4a")) {
                                command = "ffmpeg -i %s %s";
                            } else if (se_type.equals("flac")) {
                                command = "ffmpeg -i %s -acodec flac -compression_level 12 %s";
                            }
                            if (StringUtils.isEmpty(command)) {
                                emitter.onNext("");
                                return;
                            }
                            // Fills the template with the intermediate path and the final output
                            // path.
                            String strings = VTBStringUtils.getFFmpegCmd(command, audioPath, outPath);

                            // The one-element array lets the anonymous listener store onEnd's
                            // result for the check after executeSync; a result of 0 counts as
                            // success.
                            int[] code = new int[1];
                            ffmpegHandler.executeSync(strings, new OnHandleListener() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onMsg(@NonNull String message) {

                                }

                                @Override
                                public void onProgress(int progress, int max) {
                                    LogUtil.error("--------------------", progress + "onProgress" + max);
                                }

                                @Override
                                public void onEnd(int result, @NonNull String message) {
                                    code[0] = result;

                                }
                            });
                            // The intermediate file is deleted whether the conversion succeeded or
                            // not.
                            FileUtils.delete(audioPath);
                            emitter.onNext(code[0] == 0 ? outPath : "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Failures are emitted as an empty string rather than through onError,
                            // so the subscriber below handles every outcome.
                            emitter.onNext("");
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadingDialog();
                        // A non-empty path means the conversion succeeded and the file is
                        // registered; an empty one produces the save-error toast.
                        if (!StringUtils.isEmpty(s)) {
                            LogUtil.error("------------------", s);
                            insert(s);
                        } else {
                            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_02));
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that supplies the binding fields used throughout the activity.
        setDataBindingLayout(R.layout.vba_activity_variable_speed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second ticks so they no longer touch the views after the activity is
        // destroyed.
        if (observable != null)
            observable.dispose();
        try {
            // Stops playback and drops the reference. An exception from stop is only printed.
            if (player != null)
                player.stop();
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

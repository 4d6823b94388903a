/*
 * Hosts a full-screen dialog that lets the user mark a range on an audio waveform, preview
 * playback, and export either the marked range or everything outside it as a new WAV file through
 * FFmpeg. The builder's create() inflates the layout, stores the views and makes the player and
 * FFmpeg handler; loadAudio() then feeds the wave view and player; setCallback() receives the
 * exported path. A one-second RxJava timer copies the player position into the seek bar, whose
 * listener moves the wave cursor. Export runs the FFmpeg commands on an io thread and reports back
 * on the main thread.
 */
package com.sollevik.edit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.lhd.audiowave.AudioWaveView;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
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
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Plain Dialog subclass; the builder below supplies all content, listeners and cleanup, and calls
 * this constructor with the sheet style.
 */
public class CroppingDialog extends Dialog {
    public CroppingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the views and playback state of one dialog and wires them together. create() must run
     * before loadAudio(), because loadAudio() uses waveView, playButton and ffmpegHandler, which
     * only create() assigns.
     */
    public static class CroppingDialogBuilder{
        private Context context;
        private String audioPath;
        private View bgView;
        private OnItemClickListener callback;
        private AudioWaveView waveView;
        private ImageView playButton;
        /**
         * Tracks whether the play button shows the stop icon; togglePlay(), the completion
         * listener, loadAudio() and the dismiss listener all write it.
         */
        private boolean playing;
        private MediaPlayerUtil player;
        private TextView durationView;
        private SeekBar seekBar;
        /**
         * Built in create(); every FFmpeg step calls executeSync on it, so each command blocks its
         * calling thread until it ends.
         */
        private FFmpegHandler ffmpegHandler = null;
        /**
         * Non-null while the progress timer runs; startProgressTimer() checks it so only one timer
         * exists, and dismissal disposes it and resets it to null.
         */
        Disposable timerDisposable = null;

        public CroppingDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Flips the playing flag and icon first, then either starts, resumes or pauses. On the
         * first play the media is still unloaded, so startMusic prepares the url and the prepared
         * callback starts playback and fills in the duration text; later presses only resume or
         * pause the loaded track.
         */
        private void togglePlay(String url) {
            playing = !playing;
            if (playButton != null) {
                playButton.setImageResource(playing ? R.mipmap.vba_ic_stop : R.mipmap.vba_ic_play);
            }
            if (playing) {
                // mediaIsNull() tells a first play, which needs preparation, apart from a resume
                // of an already loaded track.
                if(player.mediaIsNull()){
                    player.startMusic(url, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Playback starts here, inside the prepared callback, because the
                            // duration is only readable once preparation finishes.
                            player.rePlayMusic();
                            int during = player.getDuration();
                            CroppingDialogBuilder.this.durationView.setText(VTBStringUtils.durationToString(during));

                            if (playButton != null) {
                                playButton.setImageResource(R.mipmap.vba_ic_stop);
                            }
                        }
                    }, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // At the end of the track the state goes back to idle and the seek bar
                            // rewinds to 0, which through its listener also moves the wave cursor
                            // to the start.
                            playing = false;
                            if (playButton != null)
                                playButton.setImageResource(R.mipmap.vba_ic_play);
                            if (seekBar != null)
                                seekBar.setProgress(0);
                        }
                    });
                }else{
                    player.rePlayMusic();
                }
            } else {
                player.pauseMusic();
            }
            // Called on every toggle; the null check inside makes later calls do nothing while a
            // timer already runs.
            startProgressTimer();
        }

        /**
         * Emits once per second and handles each tick on the main thread so the seek bar can be
         * touched; while paused, the ticks change nothing.
         */
        private void startProgressTimer(){
            if(timerDisposable==null) {
                timerDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // Updating the seek bar triggers its change listener, which moves the wave
                        // cursor, so this one call keeps both views in step with playback.
                        if (player.isPlaying() && seekBar != null) {
                            LogUtil.error("-------------------","定时器"+player.getCurrentPosition());
                            seekBar.setProgress(player.getCurrentPosition());
                        }

                    }
                });
            }
        }

        /**
         * Cuts each start-to-end pair out of the source with FFmpeg and, for more than one pair,
         * joins the pieces into one WAV file. The work runs on an io thread and emits either the
         * output path or an empty string. The main-thread consumer shows a toast, hands the path
         * and position to the callback, and closes the dialog on success.
         */
        private void exportClips(Map<Long, Long> clips, String audioPath, int position, OnItemClickListener callback, CroppingDialog dialog){
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // Temporary folder for the pieces of a multi-clip export; it is deleted
                        // after the join.
                        String audioPathDir = FileUtils.getSavePath(context) + File.separator + VTBTimeUtils.currentDateParserLong() + File.separator;
                        File exportFile = new File(audioPathDir);
                        if (!exportFile.exists()) {
                            exportFile.mkdir();
                        }
                        // The final file sits directly in the save folder and has a time-based
                        // name, so it survives the deletion of the temporary folder.
                        String exportAudioPath = FileUtils.getSavePath(context) + File.separator + VTBTimeUtils.currentDateParserLong() + ".wav";
                        // A one-slot array, so the anonymous listeners can record a nonzero FFmpeg
                        // exit code. Once set, it is not reset, so any failed step makes the whole
                        // export report an empty result.
                        int[] failure = new int[1];
                        int clipsCount = clips.size();
                        // A single pair is cut straight into the final file, and no join step
                        // runs; for example, the pair 2000→6000 becomes one command with -ss and
                        // -to taken from those two values.
                        if (clipsCount == 1) {
                            for (Long time : clips.keySet()) {
                                Long end = clips.get(time);
                                if (ffmpegHandler != null)
                                    ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -ss %s -to %s %s", audioPath, VTBStringUtils.millisecondsConvertToHMSS(time), VTBStringUtils.millisecondsConvertToHMSS(end), exportAudioPath), new OnHandleListener() {
                                        @Override
                                        public void onBegin() {
                                        }

                                        @Override
                                        public void onProgress(int b, int i) {
                                            LogUtil.error("--------------------",b + "onProgress" + i);
                                        }

                                        @Override
                                        public void onMsg(@NonNull String s) {
                                        }

                                        @Override
                                        public void onEnd(int i, @NonNull String s) {
                                            LogUtil.error("--------------------","onEnd");
                                            if (i != 0) failure[0] = i;
                                        }
                                    });
                            }
                        } else {
                            //循环截取出片段，放入公共目录
                            StringBuffer stringBuffer = new StringBuffer();
                            // Counts the pieces, giving temporary names 0.wav, 1.wav and so on in
                            // map order; because the map is a LinkedHashMap, a head piece comes
                            // before a tail piece.
                            int i = 0;
                            for (Long time : clips.keySet()) {
                                Long end = clips.get(time);
                                String clipPath = audioPathDir + i + ".wav";
                                if (i == 0) {
                                    stringBuffer.append(clipPath);
                                } else {
                                    // Every path after the first is preceded by a -i token, and
                                    // the same separator string sits on each side of that token.
                                    // The buffer then fills the single %s after the first -i in
                                    // the join command, so every piece becomes its own FFmpeg
                                    // input.
                                    stringBuffer.append("-789-456-");
                                    stringBuffer.append("-i");
                                    stringBuffer.append("-789-456-");
                                    stringBuffer.append(clipPath);
                                }
                                i++;
                                if (ffmpegHandler != null)
                                    ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -ss %s -to %s %s", audioPath, VTBStringUtils.millisecondsConvertToHMSS(time), VTBStringUtils.millisecondsConvertToHMSS(end), clipPath), new OnHandleListener() {
                                        @Override
                                        public void onBegin() {
                                        }

                                        @Override
                                        public void onProgress(int b, int i) {
                                            LogUtil.error("--------------------",b + "onProgress" + i);
                                        }

                                        @Override
                                        public void onMsg(@NonNull String s) {
                                        }

                                        @Override
                                        public void onEnd(int i, @NonNull String s) {
                                            LogUtil.error("--------------------","onEnd");
                                            if (i != 0) failure[0] = i;
                                        }
                                    });
                            }
                            //合并多个音频片段 ffmpeg -i 1.mp3 -i 2.mp3 -i 3.wav -filter_complex "[0:0][1:0]concat=n=2:v=0:a=1[out]" -map "[out]" mixed.wav
                            if (ffmpegHandler != null)
                                ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -filter_complex [0:0][1:0]concat=n=%s:v=0:a=1[out] -map [out] %s", stringBuffer.toString(), clipsCount + "", exportAudioPath), new OnHandleListener() {
                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void onProgress(int b, int i) {
                                        LogUtil.error("--------------------",b + "onProgress" + i);
                                    }

                                    @Override
                                    public void onMsg(@NonNull String s) {

                                    }

                                    @Override
                                    public void onEnd(int i, @NonNull String s) {
                                        LogUtil.error("--------------------","onEnd");
                                        if (i != 0) failure[0] = i;
                                    }
                                });
                        }
                        // Runs after the join so the pieces are removed whatever the outcome; the
                        // final file lies outside this folder.
                        FileUtils.delete(audioPathDir);
                        // An empty string signals failure to the consumer; the same value is
                        // emitted when any exception is caught below.
                        emitter.onNext(failure[0] == 0 ? exportAudioPath : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("");
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // A non-empty string is the path of the exported file, and it is appended to
                    // the success toast.
                    if (!StringUtils.isEmpty(s)) {
                        ToastUtil.showToast(String.format(context.getString(R.string.vba_alert_title_success), context.getString(R.string.vba_title_18))+s);
                        LogUtil.error("------------------",s);
                        if(callback!=null){
                            // The view argument is null; position carries the option chosen from
                            // the three position buttons (1 to 3).
                            callback.baseOnClick(null,position,s);
                        }
                        dialog.dismiss();
                    } else {
                        ToastUtil.showToast(String.format(context.getString(R.string.vba_toast_warn_error_05), context.getString(R.string.vba_title_18)));
                    }
                }
            });
        }

        /**
         * Builds the dialog and stores its views in builder fields, which the other methods use.
         * It also creates the player and FFmpeg handler and attaches every listener, including the
         * dismiss cleanup.
         */
        public CroppingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);

            final CroppingDialog dialog = new CroppingDialog(context, R.style.ActionSheetDialogStyle);
            View layout = inflater.inflate(R.layout.vba_dialog_cropping, null);
            dialog.setContentView(layout);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // -1 is MATCH_PARENT, so together with zero decor padding the dialog fills the whole
            // window.
            params.width = -1;
            params.height = -1;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setAttributes(params);
            dialog.setCancelable(true);
            // 状态栏完全透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
                // On API 24 and above, the decor view's private semi-transparent status bar color
                // is also set to transparent by reflection; if that field or class is missing, the
                // exception is ignored and only the flags above apply.
                if (Build.VERSION.SDK_INT >= 24) {
                    try {
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(dialog.getWindow().getDecorView(), Color.TRANSPARENT);
                    } catch (Exception e) {

                    }
                }
            }

            // Both helpers exist only after create(), so playback and export depend on create()
            // having run first.
            player=new MediaPlayerUtil(null);
            this.ffmpegHandler = new FFmpegHandler(null);

            bgView=layout.findViewById(R.id.view_bg);
            AudioWaveView audioWaveView = layout.findViewById(R.id.audioView);
            waveView = audioWaveView;
            TextView tvSetStart = layout.findViewById(R.id.tv_set_start);
            TextView tvSetEnd = layout.findViewById(R.id.tv_set_end);
            playButton = layout.findViewById(R.id.iv_play);
            TextView tvCurrent = layout.findViewById(R.id.tv_current);
            durationView = layout.findViewById(R.id.tv_duration);
            SeekBar seekBar1 = layout.findViewById(R.id.seekBar);
            seekBar = seekBar1;
            RadioButton rb01 = layout.findViewById(R.id.rb_01);
            RadioButton rb02 = layout.findViewById(R.id.rb_02);
            RadioButton rbPosition01 = layout.findViewById(R.id.rb_position_01);
            RadioButton rbPosition02 = layout.findViewById(R.id.rb_position_02);
            RadioButton rbPosition03 = layout.findViewById(R.id.rb_position_03);

            // The seek bar drives the wave view: every progress change, from the user or from the
            // timer, moves the wave cursor.
            seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    waveView.setProgress(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // The start marker takes the cursor position only while the cursor is before the end
            // marker, so start stays strictly less than end.
            tvSetStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //起点范围 小于 结束点位置
                    if (waveView.getProgress() < waveView.getMaxProgress())
                        waveView.setMinProgress(waveView.getProgress());
                }
            });
            // Mirror rule: the end marker moves only to a cursor position after the start marker.
            tvSetEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //终点位置 大于 起点位置
                    if (waveView.getProgress() > waveView.getMinProgress())
                        waveView.setMaxProgress(waveView.getProgress());
                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放
                    togglePlay(audioPath);
                }
            });

            // Only the completion callback does real work; the others just log.
            waveView.setAudioListener(new AudioWaveView.AudioListener() {
                @Override
                public void onLoadingError(Exception exc) {
                    //异常抛出
                    LogUtil.error("---------------------","exceptionError"+exc.getMessage());
                }

                @Override
                public void onLoadingAudio(int loadedTillPercent, boolean isLast) {
                    //当加载音频
                    LogUtil.error("---------------------","onLoadingAudio"+loadedTillPercent);
                }

                @Override
                public void onLoadingAudioComplete() {
                    //加载完成
                    LogUtil.error("---------------------",waveView.getMinProgress()+"getMaxProgress"+waveView.getMaxProgress());
                    // The seek bar range is set to the rounded wave duration, so seek bar values
                    // and wave progress share one scale.
                    seekBar.setMax(Math.round(waveView.getDuration()));
                }
            });
            waveView.setInteractedListener(new AudioWaveView.InteractedListener() {
                @Override
                public void onSideProgressChanged(float side, float onChangeProgress, AudioWaveView.Side side1) {//进度条的滑动
                }

                @Override
                public void onStopScroll(float progress, boolean byUser) {
                    //停止滚动
                }

                @Override
                public void onStartScroll(float progress, boolean byUser) {
                    //开始滚动
                }

                @Override
                public void onStartScale() {
                    //开始缩放
                }

                @Override
                public void onMovingCursor(float side, AudioWaveView.CursorType cursorType) {
                    //正在移动指针
                }

                @Override
                public void onStopFling(boolean byForce) {
                    //循环移动结束
                    LogUtil.error("-------------------------","Stop Fling - ByForce: "+byForce);
                }

                @Override
                public void onStartFling() {
                    //开始循环移动
                    LogUtil.error("-------------------------","OnStart Fling");
                }

                // Only in FLEXIBLE thumb mode does a released cursor set the wave progress and
                // copy the rounded value back to the seek bar.
                @Override
                public void onStopMovingCursor(float progress, boolean byForce) {
                    //移动指针停止
                    if (waveView.getThumbProgressMode() == AudioWaveView.ThumbProgressMode.FLEXIBLE) {
                        waveView.setProgress(progress, true);
                        seekBar.setProgress(Math.round(progress));
                    }
                }
            });

            TextView tvCancel = layout.findViewById(R.id.tv_cancle);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tvSave = layout.findViewById(R.id.tv_save);
            // Turns the markers and the chosen mode into ordered start→end pairs, rejects choices
            // that leave nothing usable, then starts the export.
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //time::时间区间
                    Map<Long, Long> map=new LinkedHashMap<>();
                    // Keep-inside mode: a single pair from start marker to end marker, refused
                    // with a toast when the span is under 500; for example, min 1200 and max 1600
                    // gives 400, so nothing is exported.
                    if(rb01.isChecked()){
                        //保留内部
                        if((waveView.getMaxProgress()-waveView.getMinProgress())<500){
                            ToastUtil.showToast(context.getString(R.string.vba_toast_39));
                            return;
                        }
                        // Float progress values are cut to whole numbers here, and these become
                        // the clip times given to FFmpeg.
                        map.put((long)waveView.getMinProgress(),(long)waveView.getMaxProgress());
                    }else if(rb02.isChecked()){
                        // Keep-outside mode: there is a head piece only when the start marker is
                        // past 500, and a tail piece only when more than 500 remains after the end
                        // marker. For example, duration 10000 with min 300 and max 8000 yields
                        // just 8000→10000.
                        if(waveView.getMinProgress()!=0.0f&&waveView.getMinProgress()>500){
                            map.put(0l, (long) waveView.getMinProgress());
                        }
                        if((waveView.getDuration()-waveView.getMaxProgress())>500){
                            map.put((long) waveView.getMaxProgress(), (long) waveView.getDuration());
                        }
                        //保留外部
                    }
                    // Empty when no mode is checked or both outside pieces are too short; the
                    // function stops here with a toast.
                    if(map.size()==0){
                        ToastUtil.showToast(context.getString(R.string.vba_toast_40));
                        return;
                    }
                    // Defaults to 1 when none of the position buttons is checked.
                    int position = 1;
                    if(rbPosition01.isChecked()){
                        position=1;
                    }else if(rbPosition02.isChecked()){
                        position=2;
                    }else if(rbPosition03.isChecked()){
                        position=3;
                    }
                    // The original audioPath is cut, not the WAV copy that loadAudio may have made
                    // for the waveform.
                    exportClips(map,audioPath,position,callback,dialog);
                }
            });

            // Cleanup on every dismissal, including after a successful export: stop the ticker,
            // release the player and reset the play icon.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogUtil.error("------------------------","关闭");
                    if(timerDisposable!=null){
                        timerDisposable.dispose();
                        // Resetting to null lets startProgressTimer() create a new timer if
                        // playback starts again.
                        timerDisposable=null;
                    }
                    if(player!=null){
                        player.release();
                        playing = false;
                        playButton.setImageResource(R.mipmap.vba_ic_play);
                    }
                }
            });
            return dialog;
        }

        /**
         * Gives the dialog its source file. An MP3 is first converted to a WAV for the waveform,
         * while the player and the export keep using the given path. It also resets the play state
         * and switches an already loaded player to the new track.
         */
        public CroppingDialogBuilder loadAudio(String audioPath) {
            this.audioPath = audioPath;
            // Only a lowercase .mp3 suffix takes the conversion path; every other path goes
            // straight to the wave view.
            if (this.audioPath.endsWith(".mp3")) {
                String newPath = FileUtils.getSavePath(context) + File.separator + VTBTimeUtils.currentDateParserLong() + ".wav";
                // The conversion runs on a plain background thread because executeSync blocks
                // until FFmpeg finishes. The exit code is not checked.
                new Thread(() -> {
                    ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -f wav %s",audioPath,newPath), new OnHandleListener() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onProgress(int b, int i) {
                            LogUtil.error("--------------------",b + "onProgress" + i);
                        }

                        @Override
                        public void onMsg(@NonNull String s) {
                        }

                        @Override
                        public void onEnd(int i, @NonNull String s) {
                        }
                    });
                    // post() moves the wave view update back onto its UI thread once the
                    // conversion has ended.
                    waveView.post(() -> waveView.setAudioPath(newPath));
                }).start();
            } else {
                // Non-MP3 files are loaded at once on the calling thread.
                waveView.setAudioPath(this.audioPath);
            }
            playing = false;
            playButton.setImageResource(R.mipmap.vba_ic_play);
            // A player that already holds media switches to the new file and keeps the timer
            // going; a fresh player waits for the first press of play.
            if(player!=null&&!player.mediaIsNull()){
                player.next(this.audioPath);
                startProgressTimer();
            }
            return this;
        }

        public CroppingDialogBuilder setCallback(OnItemClickListener callback) {
            this.callback = callback;
            return this;
        }
    }
}

/*
 * Lets the user raise or lower the loudness of one audio file between −20 and +20 dB, listen to
 * the source while adjusting, and export a new file through FFmpeg. The file path and a duration
 * label arrive as intent extras. initView reads them and starts a one-second timer that copies the
 * playback position onto the progress bar. The gain bar and the minus and plus buttons keep the
 * label and the live player volume in step. getAudio renders the output file on an IO thread and
 * reports the result back on the main thread, and onDestroy releases the player and stops the
 * timer.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.databinding.VbaActivityVolumeAdjustBinding;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.AudioExportDialog;
import com.sollevik.edit.widget.dialog.FilenameInputDialog;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.widget.popup.OptionPopup;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class VolumeAdjustActivity extends BaseActivity<VbaActivityVolumeAdjustBinding, BaseViewModel> {
    //播放器工具类对象
    private MediaPlayerUtil playerUtil;
    //保存文件名称
    private FilenameInputDialog.FilenameInputDialogBuilder nameBuilder;
    /**
     * Created once in initView from nameBuilder and shown again on each tv_name click.
     */
    private FilenameInputDialog nameDialog;
    // 音频格式
    private OptionPopup popwindow;
    //是否在播放中...
    private boolean isPlay;
    //原始音频路径
    private String audioPath;
    /**
     * Created in initView; getAudio runs its command on an IO thread, so it must exist before the
     * first save.
     */
    private FFmpegHandler ffmpegHandler = null;
    //当前改变音量值
    private int temp = 0;
    /**
     * Handle of the one-second playback timer; setObservable creates it only while it is null, and
     * onDestroy disposes it.
     */
    Disposable observable = null;
    /**
     * Renders path with the current gain into a new file and delivers its path on the main thread,
     * or an empty string when FFmpeg ends with a non-zero code. A preview always writes WAV under
     * a timestamp name; an export uses outType and outName, falling back to a timestamp when the
     * name is empty. The loading dialog shown here is hidden by the subscriber on both outcomes.
     */
    private void getAudio(String outName,String outType,String path,boolean isPreview) {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@androidx.annotation.NonNull ObservableEmitter<String> emitter) throws Exception {
                String format = isPreview?"wav":outType;
                String outPath = FileUtils.getSavePath(mContext) + File.separator + VTBTimeUtils.currentDateParserLong() + "." + format;
                if(!isPreview){
                    //非预览
                    outPath = FileUtils.getSavePath(mContext) + File.separator +(StringUtils.isEmpty(outName)?VTBTimeUtils.currentDateParserLong():VTBStringUtils.getSaveFileName(outName)) + "." + format;
                    //判断文件是否存在
                    if(FileUtils.isPathExist(outPath)){
                        // When the chosen name is already taken, a second timestamp is appended to
                        // the name, so a taken "mix" plus ".mp3" becomes "mix", the timestamp,
                        // then ".mp3", and the existing file is left alone.
                        outPath = FileUtils.getSavePath(mContext) + File.separator +(StringUtils.isEmpty(outName)?VTBTimeUtils.currentDateParserLong():VTBStringUtils.getSaveFileName(outName)) + VTBTimeUtils.currentDateParserLong() + "." + format;
                    }

                }

                String cmd = "";
                // The input path, the seekVolume gain and the output path passed to getFFmpegCmd
                // line up with the %s, %d and %s placeholders of each template, so the gain goes
                // in as a whole number of dB.
                if(format.equals("wav")){
                    // FFmpeg命令行参数
                    cmd = "ffmpeg -i %s -filter: volume=%ddB -f wav %s";
                }else if(format.equals("mp3")){
                    // FFmpeg命令行参数
                    cmd = "ffmpeg -i %s -filter: volume=%ddB -f mp3 -acodec libmp3lame %s";
                }else if(format.equals("aac")){
                    // FFmpeg命令行参数
                    cmd = "ffmpeg -i %s -filter: volume=%ddB -acodec aac -strict experimental -y %s";
                }else if(format.equals("m4a")){
                    // FFmpeg命令行参数
                    cmd = "ffmpeg -i %s -filter: volume=%ddB %s";
                }else if(format.equals("flac")){
                    // FFmpeg命令行参数
                    cmd = "ffmpeg -i %s -filter: volume=%ddB -acodec flac -compression_level 12 %s";
                }

                // A single-element array lets the anonymous listener hand out the result code,
                // since a local int cannot be assigned from inside it. It starts at 0, so it reads
                // as success unless onEnd stores another code.
                int[] code = new int[1];
                // The emit below reads code[0] right after this call returns, so it relies on
                // onEnd having run by then.
                ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd(cmd, path, binding.seekVolume.getProgress(),outPath), new OnHandleListener() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onMsg(@androidx.annotation.NonNull String msg) {

                    }

                    @Override
                    public void onProgress(int progress, int duration) {

                    }

                    @Override
                    public void onEnd(int resultCode, @androidx.annotation.NonNull String resultMsg) {
                        code[0] = resultCode;

                    }
                });
                // Code 0 counts as success; any other code becomes an empty string, which the
                // subscriber treats as failure.
                emitter.onNext(code[0] == 0 ? outPath : "");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//实际操作切换到主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String outPath) throws Exception {
                        hideLoadingDialog();
                        if(!StringUtils.isEmpty(outPath)){
                            LogUtil.error("------------------------",outPath);
                            //合成成功
                            temp = binding.seekVolume.getProgress();
                            tempPath = outPath;
                            if(isPreview){
                                play(tempPath);
                            }else {
                                ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));

                                VTBStringUtils.insert(mContext,outPath,"type_volume");

                            }

                        }else{
                            // The failure message is a format string filled with the screen title
                            // string.
                            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04),getString(R.string.vba_title_14)));
                        }
                    }
                });
    }


    private String tempPath;
    /**
     * Toggles playback. From stopped, it sets the stop icon and either opens path when the player
     * holds nothing yet or resumes what is loaded, in which case path is not used. From playing,
     * it pauses if audio is running, and otherwise loads path through next.
     */
    private void play(String path) {
        if (!isPlay) {
            isPlay = true;
            //播放
            binding.ivPlay.setImageResource(R.mipmap.vba_icon_stop_big);

            if (playerUtil.mediaIsNull()) {
                playerUtil.startMusic(path, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer playerOnPrepare) {
                        // Starts playback once the player is prepared and sizes seekBar to the
                        // track duration, so later seekTo calls and timer updates share that
                        // scale.
                        playerUtil.rePlayMusic();
                        int during = playerUtil.getDuration();
                        LogUtil.error("--------------","onPrepared"+playerOnPrepare.isPlaying());
                        binding.seekBar.setProgress(0);
                        binding.seekBar.setMax(during);
                        binding.tvDurationTotal.setText(VTBStringUtils.durationToString(during));
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        LogUtil.error("--------------","onCompletion"+mediaPlayer.isPlaying());
                        // Resets to stopped so the next play tap enters the !isPlay branch again
                        // with the play icon and a zeroed bar.
                        isPlay = false;
                        binding.ivPlay.setImageResource(R.mipmap.vba_icon_play_big);
                        binding.seekBar.setProgress(0);
                        binding.tvCurrentTotal.setText("00:00");
                    }
                });
            } else {
                playerUtil.rePlayMusic();
            }
        } else {
            if (playerUtil.isPlaying()) {
                isPlay = false;
                playerUtil.pauseMusic();
            } else {
                isPlay = true;
                playerUtil.next(path);
            }
        }
    }

    /**
     * Starts a one-second timer, only once, that copies the player position onto seekBar and the
     * elapsed-time label while playback is on. Ticks while paused or stopped change nothing.
     * Results are observed on the main thread because they touch views.
     */
    private void setObservable(){
        if (observable == null) {
            observable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Throwable {
                    if(isPlay){
                        if(playerUtil.isPlaying()){
                            LogUtil.error("-------------------","定时器"+playerUtil.getCurrentPosition());
                            binding.seekBar.setProgress(playerUtil.getCurrentPosition());
                            binding.tvCurrentTotal.setText(VTBStringUtils.durationToString(playerUtil.getCurrentPosition()));
                        }

                    }

                }
            });
        }

    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Sets the gain range from −20 to +20, starting at 0; ten sections over a span of 40 make
        // each section 4 units wide.
        binding.seekVolume.getConfigBuilder().min(-20).max(20).progress(0).sectionCount(10)
                .secondTrackColor(ContextCompat.getColor(mContext, R.color.colorMainTone))
                .h().i().build();
        binding.seekVolume.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                Log.e("AA", "onStopTrackingTouch  pitch  " + progress+" , "+progressFloat);
                // Positive values get an explicit "+"; negative values already carry their sign,
                // and 0 shows with no sign.
                if(binding.seekVolume.getProgress()>0){
                    binding.tvSize.setText("+"+binding.seekVolume.getProgress()+getString(R.string.vba_menu_19));
                }else{
                    binding.tvSize.setText(binding.seekVolume.getProgress()+getString(R.string.vba_menu_19));
                }

                // Player volume is scaled linearly from the step: −20 gives (−20+100)/100 = 0.8, 0
                // gives 1.0 and +20 gives 1.2, while the export passes the same value to FFmpeg as
                // dB.
                if(playerUtil!=null)
                playerUtil.setVolume((progress+100)/100f);

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (playerUtil != null) {
                    // seekBar max was set from the player duration in onPrepared, so its progress
                    // is a position on that same scale.
                    playerUtil.seekTo(seekBar.getProgress());
                }
            }
        });
    }



    @Override
    public void initView() {
        ffmpegHandler = new FFmpegHandler(null);
        playerUtil = new MediaPlayerUtil(null);
        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();
        popwindow = new OptionPopup(mContext);
        audioPath = getIntent().getStringExtra("path");
        String duration = getIntent().getStringExtra("duration");
        // The duration extra fills the total label until onPrepared replaces it with the player's
        // own duration.
        binding.tvDurationTotal.setText(duration);
        // The "path" extra must be present, because File rejects a null path and initView would
        // stop here.
        binding.tvName02.setText(new File(audioPath).getName());
        // The timer starts here, before any playback, and idles until isPlay is set.
        setObservable();

    }



    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }else if (id == R.id.tv_name) {
            // Prefills the name dialog with the current name and type labels; the confirmed name
            // only updates tvSaveName.
            nameBuilder.setFileInfo(binding.tvSaveName.getText().toString(),
                            binding.tvSeType.getText().toString())
                    .setCallback(new OnItemClickListener() {
                        @Override
                        public void baseOnClick(View view, int position, Object item) {
                            binding.tvSaveName.setText(item.toString());
                            ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success),getString(R.string.vba_hint_12)));
                        }
                    });
            nameDialog.show();
        } else if (id == R.id.con_se_type) {
            // 选择文件类型
            popwindow.show(v, AudioOptions.formatOptions(mContext), null, new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object item) {
                    OptionItem aff = (OptionItem) item;
                    binding.tvSeType.setText(aff.getName());
                }
            });
        } else if (id == R.id.tv_save || id == R.id.btn_save) {
            // A zero gain is refused with a toast before any dialog opens.
            if (binding.seekVolume.getProgress() == 0) {
                ToastUtil.showToast(getString(R.string.vba_toast_13));
                return;
            }
            // The default name is the title string passed through getSaveFileName plus the current
            // time as twelve digits: two each for year, month, day, hour, minute and second.
            String name = VTBStringUtils.getSaveFileName(getString(R.string.vba_title_14)) + TimeUtils.getNowString(new SimpleDateFormat("yyMMddHHmmss"));
            // This local dialog shadows the nameDialog field; the name and format the user
            // confirms go straight to getAudio as an export of the original file.
            AudioExportDialog nameDialog = new AudioExportDialog(this, name, (fileName,outType) -> {
                getAudio(fileName, outType, audioPath,false);
            });
            nameDialog.show();
        } else if (id == R.id.iv_play) {
            if (playerUtil != null) {
                // Pausing is handled here rather than in play, so from this button play only runs
                // its start branch.
                if (!isPlay) {
                    play(audioPath);
                } else {
                    playerUtil.pauseMusic();
                    binding.ivPlay.setImageResource(R.mipmap.vba_icon_play_big);
                    isPlay = false;
                }
            }
        }else if (id == R.id.iv_start_reduce) {
            // At the lower limit the bar is left alone and only the label is refreshed; otherwise
            // the bar steps down by one, so −3 becomes −4.
            if (binding.seekVolume.getProgress() <= -20) {
                binding.tvSize.setText(-20+getString(R.string.vba_menu_19));
            } else {
                binding.seekVolume.setProgress(binding.seekVolume.getProgress() - 1);
                if(binding.seekVolume.getProgress()>0){
                    binding.tvSize.setText("+"+binding.seekVolume.getProgress()+getString(R.string.vba_menu_19));
                }else{
                    binding.tvSize.setText(binding.seekVolume.getProgress()+getString(R.string.vba_menu_19));
                }
            }
            // The volume is reapplied on every tap, even at the limit; −4 gives (−4+100)/100 =
            // 0.96.
            if(playerUtil!=null){
                float x = ((binding.seekVolume.getProgress()+100)/100f);
                playerUtil.setVolume(x);
            }
        }else if (id == R.id.iv_start_add) {
            // Mirrors the minus button with a cap at +20; a gain of 5 steps to 6, and the volume
            // below becomes 1.06.
            if (binding.seekVolume.getProgress() >= 20) {
                binding.tvSize.setText("+20"+getString(R.string.vba_menu_19));
            } else {
                binding.seekVolume.setProgress(binding.seekVolume.getProgress() + 1);
                if(binding.seekVolume.getProgress()>0){
                    binding.tvSize.setText("+"+binding.seekVolume.getProgress()+getString(R.string.vba_menu_19));
                }else{
                    binding.tvSize.setText(binding.seekVolume.getProgress()+getString(R.string.vba_menu_19));
                }
            }
            if(playerUtil!=null){
                float x = ((binding.seekVolume.getProgress()+100)/100f);
                playerUtil.setVolume(x);
            }
        }




    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_volume_adjust);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPlay = false;
        // Releases the player and then stops the one-second timer, so neither outlives the screen.
        if (playerUtil != null) {
            playerUtil.release();
        }
        if (observable != null) {
            observable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so hardware back does nothing here and only
        // iv_back closes the screen. Other keys report unhandled without reaching the base
        // implementation.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

/*
 * Builds two derived tracks from the audio file passed in the intent and loads each into its own
 * AudioTrackPlayer. Two FFmpeg filter passes run in turn on an io thread: the first inverts the
 * right channel and downmixes to mono, which cancels content that is equal in both channels; the
 * second keeps only the 200–3000 Hz band and applies FFT noise reduction. The second pass is
 * started only from the first pass's result callback, and it always runs, even if the first pass
 * failed. The wave loading dialog opens before the first pass, is retitled for the second, and
 * closes when the second delivers its result. Each player's play callback pauses the other player
 * if it is playing.
 */
package com.sollevik.edit.ui.mime.extract;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioplayer.AudioTrackPlayer;
import com.sollevik.edit.databinding.VbaActivityAudioExtract2Binding;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.widget.dialog.WaveLoadingDialog;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * 人声分离
 */
public class AudioExtract2Activity extends WrapperBaseActivity<VbaActivityAudioExtract2Binding, BaseViewModel> {

    /**
     * Read from the intent extra "type" (default 0); it only chooses the toolbar title.
     */
    private int type;

    private boolean isPlay;
    /**
     * Input file path from the intent extra "path"; both passes read this same source, not each
     * other's output.
     */
    private String audioPath;
    private int audioDu;

    private FFmpegHandler ffmpegHandler = null;
    /**
     * Holds both passes' subscriptions so onDestroy can dispose them, which stops their results
     * from reaching the players or the dialog after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The first player (binding.include2, index 0) receives the first pass's output, and the
     * second player (binding.include3, index 1) receives the second pass's output.
     */
    AudioTrackPlayer playerPresenter,  playerPresenter2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_audio_extract2);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        setRightTitleOnClickListener();
    }

    @Override
    public void initView() {
        audioPath = getIntent().getStringExtra("path");
        type = getIntent().getIntExtra("type", 0);

        ffmpegHandler = new FFmpegHandler(null);

        // A type of 0 selects title_06; any other value selects title_26.
        initToolBar(getString(type == 0 ? R.string.vba_title_06 : R.string.vba_title_26));
        getImageViewLeft().setImageResource(R.mipmap.vba_ic_back_two);

        // 开始加载声音
        playerPresenter = new AudioTrackPlayer(this, binding.include2, 0, new AudioTrackPlayer.PlayCallback() {
            @Override
            public void onPlay() {
                // Starting this player pauses the second one, so the two results are never heard
                // over each other.
                if (playerPresenter2.isPlaying()){
                    playerPresenter2.pause();
                }
            }
        });

        // Mirror of the first player: starting this one pauses the first.
        playerPresenter2 = new AudioTrackPlayer(this, binding.include3, 1, new AudioTrackPlayer.PlayCallback() {
            @Override
            public void onPlay() {
                if (playerPresenter.isPlaying()){
                    playerPresenter.pause();
                }
            }
        });

        // Starts the chain; getHumanVoice is called from this pass's result consumer rather than
        // here.
        getAccompaniment(audioPath);
    }


    /**
     * 获取伴奏
     */
    private void getAccompaniment(final String audioFilePath) {
        // Shown once for both passes; only getHumanVoice's consumer dismisses it.
        showWaveLoadingDialog();
        setWaveLoadingDialogTips(getString(R.string.vba_toast_26));

        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            // Output name is the input name without extension, an underscore, and
                            // a save name built from the vba_menu_25 string; the file is written
                            // as .wav in the temp directory.
                            String filename = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(audioFilePath) + "_"
                                    + VTBStringUtils.getSaveFileName(getString(R.string.vba_menu_25));
                            String path = com.sollevik.edit.utils.FileUtils.getTempFilePath(mContext) + File.separator + filename + ".wav";

                            // A new handler is made for each pass; executeSync blocks this io
                            // thread until FFmpeg finishes, so code[0] is set before it is read
                            // below.
                            FFmpegHandler ffmpegHandler = new FFmpegHandler(null);

                            // A one-element array lets the anonymous listener hand the exit code
                            // back to this method; it starts at 0.
                            int[] code = new int[1];
                            // pan copies the left channel and negates the right, then -ac 1 mixes
                            // them to mono, so equal parts cancel: a sample with L=0.5 and R=0.5
                            // becomes 0.5 and -0.5, which mix to 0.
                            ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -af pan='stereo|c0=c0|c1=-1*c1' -ac 1 %s", audioFilePath, path), new OnHandleListener() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onProgress(int progress, int duration) {
                                    LogUtil.error("--------------------", progress + "onProgress" + duration);
                                    // Progress arrives on the worker thread, so the dialog update
                                    // is posted to the UI thread.
                                    runOnUiThread(() -> showProgress(progress));
                                }

                                @Override
                                public void onMsg(@NonNull String message) {

                                }

                                @Override
                                public void onEnd(int result, @NonNull String msg) {
                                    code[0] = result;
                                    LogUtil.error("--------------------", "onEnd");
                                }

                                private void showProgress(int progress) {
                                    setWaveLoadingDialogProgress(progress);
                                }
                            });

                            // An empty string marks failure, because RxJava 3 rejects null from
                            // onNext; only an exit code of 0 passes the path on.
                            emitter.onNext(code[0] == 0 ? path : "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception also emits an empty string, so the consumer still runs
                            // and the second pass still starts.
                            emitter.onNext("");
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // On success the first player loads the file with its measured duration as
                        // text; on failure only a toast is shown.
                        if (!StringUtils.isEmpty(s)) {
                            LogUtil.error("------------------", s);

                            playerPresenter.load(s, VTBStringUtils.durationToString(VTBStringUtils.getLocalVideoDuration(s)));
                        }else {
                            ToastUtil.showToast(getString(R.string.vba_toast_27));
                        }

                        // Runs whether or not the first pass succeeded, using the original input
                        // path.
                        getHumanVoice(audioFilePath);
                    }
                }));
    }

    private void getHumanVoice(final String audioFilePath) {
        // Retitles the dialog that is already showing; it is not opened again.
        setWaveLoadingDialogTips(getString(R.string.vba_toast_28));

        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            String filenamehuman = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(audioFilePath) + "_" + VTBStringUtils.getSaveFileName(getString(R.string.vba_menu_27));
                            String fsourcePath = com.sollevik.edit.utils.FileUtils.getTempFilePath(mContext) + File.separator + filenamehuman + ".wav";

                            FFmpegHandler ffmpegHandlerhuman = new FFmpegHandler(null);
                            int[] code = new int[1];
                            // highpass and lowpass keep only 200–3000 Hz; afftdn removes noise
                            // modelled as white (nt=w) with a noise floor of -50 dB (nf).
                            ffmpegHandlerhuman.executeSync(
                                    VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -af highpass=f=200,lowpass=f=3000,afftdn=nt=w:nf=-50 %s", audioFilePath, fsourcePath)
                                    , new OnHandleListener() {
                                        @Override
                                        public void onBegin() {
                                            LogUtil.debug("--------------------", "onBegin");
                                        }

                                        @Override
                                        public void onProgress(int progress, int duration) {
                                            LogUtil.error("--------------------", progress + "onProgress" + duration);
                                            runOnUiThread(() -> showProgress(progress));
                                        }

                                        @Override
                                        public void onMsg(@NonNull String message) {
                                            LogUtil.debug("--------------------", "onMsg: " + message);
                                        }

                                        @Override
                                        public void onEnd(int result, @NonNull String msg) {
                                            code[0] = result;
                                            LogUtil.error("--------------------", "onEnd: " + msg);

                                        }

                                        private void showProgress(int progress) {
                                            setWaveLoadingDialogProgress(progress);
                                        }
                                    });


                            // Same convention as the first pass: the path on exit code 0,
                            // otherwise an empty string.
                            emitter.onNext(code[0] == 0 ? fsourcePath : "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onNext("");
                            LogUtil.error("-------------", "Exception"+e.getMessage());
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Dismissed before the branch, so the dialog closes on failure as well as
                        // on success.
                        dismissWaveLoadingDialog();

                        if (!StringUtils.isEmpty(s)) {
                            LogUtil.error("------------------", s);

                            playerPresenter2.load(s, VTBStringUtils.durationToString(VTBStringUtils.getLocalVideoDuration(s)));
                        }else {

                            ToastUtil.showToast(getString(R.string.vba_toast_29));
                        }
                    }
                }));
    }

    /**
     * Created lazily on first show; the setters below do nothing while it is still null.
     */
    WaveLoadingDialog mWaveLoadingDialog;

    private void showWaveLoadingDialog() {
        if (mWaveLoadingDialog == null) {
            mWaveLoadingDialog = new WaveLoadingDialog(this);
        }

        mWaveLoadingDialog.show();
    }

    private void setWaveLoadingDialogResult(int resultStatus) {
        if (mWaveLoadingDialog != null) {
            mWaveLoadingDialog.setStatus(resultStatus);
        }
    }

    private void setWaveLoadingDialogTips(String tips) {
        if (mWaveLoadingDialog != null) {
            mWaveLoadingDialog.setTips(tips);
        }
    }

    private void setWaveLoadingDialogProgress(int progress) {
        if (mWaveLoadingDialog != null) {
            mWaveLoadingDialog.updateProgress(progress);
        }
    }

    /**
     * The isShowing check makes a second call harmless, for example when onDestroy follows the
     * result consumer.
     */
    private void dismissWaveLoadingDialog() {
        if (mWaveLoadingDialog != null && mWaveLoadingDialog.isShowing()) {
            mWaveLoadingDialog.dismiss();
        }
    }


    @Override
    public void onClickCallback(View v) {
        // Save exports the first player's file and then the second's.
        if (v.getId() == R.id.btn_save) {
            playerPresenter.exportFile();
            playerPresenter2.exportFile();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposed before the players are released, so a late result cannot call load on a
        // released player.
        disposables.dispose();
        isPlay = false;
        dismissWaveLoadingDialog();
        if (playerPresenter != null){
            playerPresenter.release();
        }
        if (playerPresenter2 != null){
            playerPresenter2.release();
        }
    }
}

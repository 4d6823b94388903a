/*
 * Lets the user pick and preview a video, choose a sample rate, bitrate and audio format, then
 * runs FFmpeg to write the video's audio track to a file in app storage. initView reads the launch
 * extras, builds the progress dialog and option lists, and sets defaults of 16000, 256 and wav.
 * initVideo builds the preview player for the current videoPath and runs again whenever a new
 * video is picked. onClickCallback updates the three selected OptionItem fields, which startFfmpeg
 * reads when it builds the command. The conversion runs on an RxJava io thread, progress goes to
 * the dialog on the UI thread, and the result is reported on the main thread.
 */
package com.sollevik.edit.ui.mime.extract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmpegProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbvActivityToAudioBinding;
import com.sollevik.edit.utils.GlideEngine;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.utils.VideoPlayer;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.util.FileUtil;
import com.brarefen.common.util.PermissionUtil;
import com.brarefen.common.widget.dialog.DialogActions;
import com.brarefen.common.widget.dialog.ConfirmDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoToAudioActivity extends WrapperBaseActivity<VbvActivityToAudioBinding, BaseViewModel> {
    private int mode = 1;
    /**
     * Replaced by initVideo each time the source changes, and released in onDestroy.
     */
    private VideoPlayer mVideoPlayer;
    private boolean isVideoPlaying;
    /**
     * Both are created once in initView; progress is pushed through the builder while the dialog
     * is showing.
     */
    private FFmpegProgressDialog dialog;
    private FFmpegProgressDialog.Builder builder;
    private String mKey;
    /**
     * Read from the "isEdit" extra; only when true is the extract button visible.
     */
    private boolean isEdit;
    private String videoPath;

    /**
     * One popup instance is reused for all three option lists.
     */
    private com.brarefen.common.widget.popup.OptionPopup pop;
    private List<OptionItem> rateL = new ArrayList();
    private List<OptionItem> bitL = new ArrayList();
    private List<OptionItem> formatL = new ArrayList();

    /**
     * The current choices; each key is both the label text and the value spliced into the FFmpeg
     * command.
     */
    private OptionItem rateEn;
    private OptionItem bitEn;
    private OptionItem formatEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_to_audio);
    }

    @Override
    public void bindEvent() {
        setRightImageOnClickListener();
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vba_text_audio_extract));
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        binding.tvExtractAudio.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        builder = new FFmpegProgressDialog.Builder(mContext);
        dialog = builder.create();

        initVideo();
        binding.tv01.setText(videoPath);

        pop = new com.brarefen.common.widget.popup.OptionPopup(mContext);
        // On a fresh start these fields are null, so the defaults are assigned, and the label is
        // written only when a default is set.
        if (rateEn == null || StringUtils.isEmpty(rateEn.getKey())) {
            rateEn = new OptionItem("16000", "16000");
            binding.tv02.setText(rateEn.getKey());
        }
        if (bitEn == null || StringUtils.isEmpty(bitEn.getKey())) {
            bitEn = new OptionItem("256", "256");
            binding.tv03.setText(bitEn.getKey());
        }
        if (formatEn == null || StringUtils.isEmpty(formatEn.getKey())) {
            formatEn = new OptionItem("wav", "wav");
            binding.tv04.setText(formatEn.getKey());
        }

        // Keys and values are equal, so whichever one the popup shows matches the text later put
        // into the command.
        rateL.add(new OptionItem("8000", "8000"));
        rateL.add(new OptionItem("11025", "11025"));
        rateL.add(new OptionItem("16000", "16000"));
        rateL.add(new OptionItem("22050", "22050"));
        rateL.add(new OptionItem("24000", "24000"));
        rateL.add(new OptionItem("44100", "44100"));
        rateL.add(new OptionItem("48000", "48000"));

        bitL.add(new OptionItem("32", "32"));
        bitL.add(new OptionItem("128", "128"));
        bitL.add(new OptionItem("192", "192"));
        bitL.add(new OptionItem("256", "256"));
        bitL.add(new OptionItem("320", "320"));

        formatL.add(new OptionItem("mp3", "mp3"));
        formatL.add(new OptionItem("aac", "aac"));
        formatL.add(new OptionItem("wav", "wav"));
        formatL.add(new OptionItem("m4a", "m4a"));

        com.brarefen.basecore.CoreManager.getInstance().attach(this);
    }

    /**
     * Rebuilds the preview for the current videoPath; the old player is paused and released first
     * so two players never exist at once.
     */
    private void initVideo() {
        // release old one
        if (mVideoPlayer != null) {
            mVideoPlayer.play(false);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        // init
        mVideoPlayer = new VideoPlayer(this);
        binding.playerView.setPlayer(mVideoPlayer.getPlayer());
        mVideoPlayer.initMediaSource(this, videoPath);
        // Both callbacks are empty; progress is not shown in this screen.
        mVideoPlayer.setUpdateListener(new VideoPlayer.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(long currentPosition, long bufferedPosition, long duration) {

            }

            @Override
            public void onFirstTimeUpdate(long currentPosition, long duration) {

            }
        });
        // The built-in controls are hidden, so playback is toggled only through iv_play.
        binding.playerView.setUseController(false);
    }

    @Override
    public void onClickCallback(View v) {
        // Dispatches on the clicked view id; any other id does nothing.
        int id = v.getId();
        if (id == R.id.iv_play) {
            playPause();
        } else if (id == R.id.tv_extract_audio) {
            // Extraction starts only after the user confirms; cancel leaves everything unchanged.
            ConfirmDialog.show(mContext, "", getString(R.string.vba_toast_warn_01), new DialogActions.ActionCallback() {
                @Override
                public void confirm() {
                    startFfmpeg();
                }

                @Override
                public void cancel() {
                }
            });
        } else if (id == R.id.con_01) {
            // The album picker opens only when both storage permissions are granted; it allows one
            // video lasting from 3 up to 3600 seconds (60 * 60).
            PermissionUtil.requestPermissions(VideoToAudioActivity.this, true, false, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onResult(boolean isOpen) {
                            if (isOpen)
                                com.huantansheng.easyphotos.EasyPhotos.createAlbum(mContext, false, false, new GlideEngine())
                                        .setCount(1)
                                        .setVideo(true)
                                        .onlyVideo()
                                        .setVideoMaxSecond(60 * 60)
                                        .setVideoMinSecond(3)
                                        .start(new com.huantansheng.easyphotos.callback.SelectCallback() {
                                            @Override
                                            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                                // setCount(1) limits the pick to one item, so index
                                                // 0 holds it; initVideo then swaps the preview to
                                                // the new path.
                                                String path = resultPhotos.get(0).path;
                                                LogUtil.error("---------------", path);
                                                videoPath = path;
                                                binding.tv01.setText(videoPath);
                                                initVideo();
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                        }
                    }
                    , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (id == R.id.con_04) {
            // The current selection is passed so the popup can mark it; a tap replaces the field
            // and its label.
            pop.show(v, formatL, formatEn, new com.brarefen.common.baseUi.baseAdapter.OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object item) {
                    formatEn = (OptionItem) item;
                    binding.tv04.setText(formatEn.getKey());
                }
            });
        } else if (id == R.id.con_03) {
            pop.show(v, bitL, bitEn, new com.brarefen.common.baseUi.baseAdapter.OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object item) {
                    bitEn = (OptionItem) item;
                    binding.tv03.setText(bitEn.getKey());
                }
            });
        } else if (id == R.id.con_02) {
            pop.show(v, rateL, rateEn, new com.brarefen.common.baseUi.baseAdapter.OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object item) {
                    rateEn = (OptionItem) item;
                    binding.tv02.setText(rateEn.getKey());
                }
            });
        }

    }

    private void playPause() {
        // isPlaying is read before any change, so isVideoPlaying holds the state after the toggle.
        isVideoPlaying = !mVideoPlayer.isPlaying();
        if (mVideoPlayer.isPlaying()) {
            // In this branch isPlaying is true, so play receives false and pauses; the icon
            // switches to play.
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.ivPlay.setImageResource(R.mipmap.vba_ic_play);
        } else {
            // video is not playing, play it and change image resource
            mVideoPlayer.seekTo(mVideoPlayer.getPlayer().getCurrentPosition());
            // Seeking to the current position first makes playback resume from where it paused;
            // play receives true here.
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.ivPlay.setImageResource(R.mipmap.vba_ic_stop);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player can still be null if initView never ran, hence the check.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

    /**
     * Without isEdit the extra is absent, so initView reads false and the extract button stays
     * invisible.
     */
    public static void startActivity(Context mContext, String videoPath, long videoDuration) {
        Intent intent = new Intent(mContext, VideoToAudioActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("duration", videoDuration);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, String videoPath, long videoDuration, boolean isEdit) {
        Intent intent = new Intent(mContext, VideoToAudioActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("duration", videoDuration);
        intent.putExtra("isEdit", isEdit);
        mContext.startActivity(intent);
    }


    /**
     * Pauses the preview and shows the progress dialog before starting the background work.
     */
    private void startFfmpeg() {
        mVideoPlayer.play(false);
        builder.setTitle(getString(R.string.vba_text_audio_extract));
        dialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    // Builds the output name from storage dir, separator, save-file name,
                    // timestamp and format key, so choosing mp3 gives a path ending in ".mp3".
                    String filePath = FileUtil.getStorageDir(mContext, getString(R.string.vba_file_name))
                            + File.separator
                            + VTBStringUtils.getSaveFileName(getString(R.string.vba_text_audio_extract))
                            + VTBTimeUtils.currentDateParserLong() + "." + formatEn.getKey();
                    String commandLine;
                    // Picks a command template per format; for rate 16000, bitrate 256 and wav the
                    // options become "-ac 1 -ar 16000 -b:a 256k -f wav", which is mono output.
                    if (formatEn.getKey().equals("wav")) {
                        commandLine = VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -ac 1 -ar " + rateEn.getKey() + " -b:a " + bitEn.getKey() + "k -f wav %s", videoPath, filePath);
                    } else if (formatEn.getKey().equals("mp3")) {
                        // mp3 is encoded with the libmp3lame encoder at the chosen rate and
                        // bitrate.
                        commandLine = VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -f mp3 -acodec libmp3lame -ar " + rateEn.getKey() + " -b:a " + bitEn.getKey() + "k %s", videoPath, filePath);
                    } else if (formatEn.getKey().equals("aac")) {
                        // aac uses the built-in encoder with "-strict experimental", and -y
                        // overwrites an existing file at that path.
                        commandLine = VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -acodec aac -strict experimental -ar " + rateEn.getKey() + " -b:a " + bitEn.getKey() + "k -y %s", videoPath, filePath);
                    } else if (formatEn.getKey().equals("m4a")) {
                        // m4a names no codec or format, so FFmpeg chooses them from the output
                        // file's extension.
                        commandLine = VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -ar " + rateEn.getKey() + " -b:a " + bitEn.getKey() + "k %s", videoPath, filePath);
                    } else {
                        commandLine = VTBStringUtils.getFFmpegCmd("", videoPath, filePath);
                    }
                    // code is a one-slot array because the anonymous listener cannot assign a
                    // captured local; its value is read after executeSync returns.
                    FFmpegHandler handler = new FFmpegHandler(null);
                    int[] code = new int[1];
                    handler.executeSync(commandLine, new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onEnd(int resultCode, @NonNull String resultMsg) {
                            // A result code of 0 is treated as success further down.
                            code[0] = resultCode;
                            LogUtil.error("--------------------", "onEnd");

                        }

                        @Override
                        public void onProgress(int progress, int progressOfMillis) {
                            LogUtil.error("--------------------", progress + "onProgress" + progressOfMillis);
                            // onProgress is called from the worker side, so the dialog update is
                            // posted to the UI thread.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onMsg(@NonNull String text) {

                        }
                    });
                    // Emits the output path on success and an empty string on failure, so the
                    // subscriber checks only for emptiness.
                    emitter.onNext(code[0] == 0 ? filePath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building or running the command takes the same
                    // empty-string failure path.
                    emitter.onNext("");
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The dialog closes in both cases; success closes the screen, and failure
                        // leaves it open so the user can change settings and retry.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(s)) {
                            ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));
                            LogUtil.error("------------------", s);
                            finish();
                        } else {
                            // The error text is formatted with the feature name filled into its
                            // placeholder.
                            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_05), getString(R.string.vba_text_audio_extract)));
                        }
                    }
                });

    }

}

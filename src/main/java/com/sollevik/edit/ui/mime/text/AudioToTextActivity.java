/*
 * Takes an audio file path and duration from the launching intent, plays the audio with a seek
 * bar, and turns its speech into editable text. Recognition is a chain of callbacks: initView asks
 * the presenter for key entries, queryBaiduKeySuccess requests a token, getTokenSuccess starts
 * request, request converts the audio to raw PCM with FFmpeg on an IO thread and hands the PCM
 * path and token to the presenter, and getTextSuccess fills the text box. The isPlay flag is
 * shared between play and a one-second timer that moves the seek bar. The savePath field caches
 * the last written text file for sharing and is cleared on every edit.
 */
package com.sollevik.edit.ui.mime.text;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaActivityAudioToTextBinding;
import com.sollevik.edit.entitys.BaiDuKeyEntity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.FilenameInputDialog;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.PermissionUtil;
import com.brarefen.common.util.ShareUtil;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioToTextActivity extends BaseActivity<VbaActivityAudioToTextBinding, TextToAudioPresenter> implements TextToAudioView {


    /**
     * Full path of the text file last written by save or share; empty or null means the current
     * text has not been written, so share must write a new file.
     */
    private String savePath;
    /**
     * Set only by getTokenSuccess and read when the converted PCM file is handed to the presenter,
     * so recognition cannot start before it exists.
     */
    private String token;
    /**
     * Handle for the one-second progress timer; kept so setObservable creates it once and
     * onDestroy can dispose it.
     */
    Disposable observable = null;
    private MediaPlayerUtil playerUtil;
    private String audioPath;
    /**
     * Wanted playback state, flipped by play and reset by the completion listener; the timer reads
     * it before touching the player.
     */
    private boolean isPlay;
    private File mFile;
    private FilenameInputDialog nameDialog;
    private FilenameInputDialog.FilenameInputDialogBuilder nameBuilder;
    /**
     * Not used here except to be passed on unchanged to CroppingActivity.
     */
    private String duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_audio_to_text);
    }

    // Swallow the back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, so back is consumed; every other key reports not
        // handled.
        return keyCode == event.KEYCODE_BACK;
    }

    @Override
    public void initView() {
        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();
        playerUtil = new MediaPlayerUtil(null);
        // The intent must carry "path": new File throws NullPointerException on a null string.
        audioPath = getIntent().getStringExtra("path");
        duration = getIntent().getStringExtra("duration");
        mFile = new File(audioPath);
        binding.tvAudio.setText(mFile.getName());
        createPresenter(new AudioToTextPresenterImpl(this));
        // Starts the recognition chain; the matching type string is checked again in
        // queryBaiduKeySuccess.
        presenter.queryBaiduKey("vtb_baidu_type_audio_identify_short");
        // isPlay starts false, so this first call flips it to true and starts playback at once.
        play();
        setObservable();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count of the current text.
                binding.tvSize.setText(String.valueOf(s.length()));
                // Any edit, including the setText from getTextSuccess or clear, drops the cached
                // file so the next share writes the current text instead of a stale file.
                if(!StringUtils.isEmpty(savePath)){
                    savePath = "";
                }
            }
        });
    }


    @Override
    public void queryBaiduKeySuccess(List<BaiDuKeyEntity> data) {
        // Every entry whose type matches triggers getToken; with duplicate matches each one leads
        // to its own token and its own conversion run.
        for (int i = 0; i < data.size(); i++) {
            if ("vtb_baidu_type_audio_identify_short".equals(data.get(i).getType())) {
                presenter.getToken(data.get(i).getKey(), data.get(i).getSecret());
            }
        }
    }

    @Override
    public void getTokenSuccess(String token) {
        this.token = token;
        // Conversion waits for the token because the subscriber in request passes it to getText.
        request(audioPath);
    }

    /**
     * 转PCM
     */
    private void request(String path) {

        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // Output name comes from the current time, so each run writes a new .pcm file
                    // in the app save directory.
                    String m_cur_filename = FileUtils.getSavePath(mContext) +  File.separator+ VTBTimeUtils.currentDateParserLong() + ".pcm";
                    FFmpegHandler mFFmpegHandler = new FFmpegHandler(null);
                    // A one-element array lets the anonymous listener store the result; it stays 0
                    // unless onEnd writes another value.
                    int[] code = new int[1];
                    // Converts to raw 16-bit little-endian PCM, mono, 16000 Hz, overwriting any
                    // existing file (-y); code[0] is read right after executeSync returns.
                    mFFmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -y -i %s -acodec pcm_s16le -f s16le -ac 1 -ar 16000 %s", path, m_cur_filename),  new OnHandleListener(){

                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onProgress(int percent, int duration) {
                            LogUtil.error("--------------------", percent+"onProgress"+duration);
                        }

                        @Override
                        public void onMsg(@NonNull String msg) {

                        }

                        @Override
                        public void onEnd(int result, @NonNull String msg) {
                            code[0] = result;

                        }
                    });
                    // An empty string is the failure signal: result 0 emits the PCM path, any
                    // other result emits "".
                    emitter.onNext(code[0] == 0 ? m_cur_filename : "");
                }catch (Exception e){
                    e.printStackTrace();
                    // Exceptions are also reported as "" so the subscriber shows the error toast
                    // instead of the stream failing.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {


            @Override
            public void accept(String s) throws Exception {
                hideLoadingDialog();
                // A non-empty path goes to recognition; an empty one shows the format-conversion
                // error toast.
                if(!StringUtils.isEmpty(s)){
                    LogUtil.error("------------------", s);
                    presenter.getText(mContext, token, s);
                }else {
                    ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_text_format_conversion)));
                }

            }
        });

    }


    @Override
    public void downloadAudioSuccess(String path, boolean isSlice) {

    }

    @Override
    public void getTextSuccess(List<String> value) {
        if (value != null) {
            // Segments are joined with no separator, e.g. ["ab", "cd"] becomes "abcd"; a null list
            // leaves the text unchanged.
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0; i < value.size(); i++) {
                stringBuffer.append(value.get(i));
            }
            binding.etContext.setText(stringBuffer.toString());
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }else if(view.getId() == R.id.tv_save_name){
            // The dialog is prefilled with the current name and type; its callback replaces the
            // shown name with the entered value.
            nameBuilder.setFileInfo(binding.tvSaveName.getText().toString(), binding.tvSeType.getText().toString()).setCallback(new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object value) {
                    binding.tvSaveName.setText(value.toString());
                    ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_hint_12)));
                }
            });
            nameDialog.show();
        }else if (view.getId() == R.id.tv_save) {
            // Text that is blank after trimming is not saved.
            if(StringUtils.isEmpty(binding.etContext.getText().toString().trim())){
                ToastUtil.showToast(getString(R.string.vba_toast_36));
                return;
            }
            PermissionUtil.requestPermissions(this, true, false, new PermissionUtil.PermissionCallback() {
                @Override
                public void onResult(boolean isGranted) {
                    if(isGranted){
                        ConfirmDialog.show(mContext, "", getString(R.string.vba_toast_warn_01), new DialogActions.ActionCallback() {
                            @Override
                            public void confirm() {
                                // Default name is a timestamp; a non-empty chosen name replaces it
                                // after passing through getSaveFileName.
                                String fileName = VTBTimeUtils.currentDateParserLong() + ".txt";
                                if(!StringUtils.isEmpty(binding.tvSaveName.getText().toString())){
                                    fileName = VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString()) + ".txt";
                                }
                                String savePath = FileUtils.getSavePath(mContext) + File.separator + fileName;

                                // On a name clash the timestamp is appended, e.g. chosen name
                                // "note" with note.txt present gives "note" plus the timestamp
                                // plus ".txt"; with no chosen name a fresh timestamp name is used.
                                if(FileUtils.isPathExist(savePath)){
                                    fileName = "" + VTBTimeUtils.currentDateParserLong()+".txt";
                                    if(!StringUtils.isEmpty(binding.tvSaveName.getText().toString())){
                                        fileName = VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString()) +  VTBTimeUtils.currentDateParserLong() + ".txt";
                                    }
                                }
                                // The local savePath is reused for the directory alone because
                                // writeTxtToFile takes directory and file name separately.
                                savePath = FileUtils.getSavePath(mContext);
                                FileUtils.writeTxtToFile(binding.etContext.getText().toString(), savePath, fileName);
                                // Stores the full path in the field so a later share reuses this
                                // file until the text is edited.
                                AudioToTextActivity.this.savePath = savePath + File.separator + fileName;

                                ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));
                            }

                            @Override
                            public void cancel() {

                            }
                        });


                    }
                }
            },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (view.getId() == R.id.iv_play) {
            play();
        } else if (view.getId() == R.id.iv_clear) {
            ConfirmDialog.show(mContext, "", getString(R.string.vba_hint_35), new DialogActions.ActionCallback() {
                @Override
                public void confirm() {
                    binding.etContext.setText("");
                }

                @Override
                public void cancel() {

                }
            });


        } else if (view.getId() == R.id.tv_cropping) {
            Bundle bundle=new Bundle();
            // Cropping gets the same path and duration this screen was opened with.
            bundle.putString("path",audioPath);
            bundle.putString("duration",duration);
            skipAct(CroppingActivity.class, bundle);
        } else if (view.getId() == R.id.tv_dubbing) {
        } else if (view.getId() == R.id.tv_copy) {
            // Copying uses the trimmed text and refuses blank text.
            if(StringUtils.isEmpty(binding.etContext.getText().toString().trim())){
                ToastUtil.showToast(getString(R.string.vba_toast_36));
                return;
            }
            VTBStringUtils.copyText(mContext, binding.etContext.getText().toString().trim());
        } else if (view.getId() == R.id.tv_share) {
            if(StringUtils.isEmpty(binding.etContext.getText().toString().trim())){
                ToastUtil.showToast(getString(R.string.vba_toast_36));
                return;
            }
            PermissionUtil.requestPermissions(this, true, false, new PermissionUtil.PermissionCallback() {
                @Override
                public void onResult(boolean isGranted) {
                    if(isGranted){
                        // Writes a file with the same naming and clash rules as save only when no
                        // file is cached; otherwise the cached file is shared as is.
                        if(StringUtils.isEmpty(savePath)){
                            String fileName = VTBTimeUtils.currentDateParserLong() + ".txt";
                            if(!StringUtils.isEmpty(binding.tvSaveName.getText().toString())){
                                fileName = VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString()) + ".txt";
                            }
                            String savePath = FileUtils.getSavePath(mContext) + File.separator + fileName;

                            if(FileUtils.isPathExist(savePath)){
                                fileName = "" + VTBTimeUtils.currentDateParserLong()+".txt";
                                if(!StringUtils.isEmpty(binding.tvSaveName.getText().toString())){
                                    fileName = VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString()) +  VTBTimeUtils.currentDateParserLong() + ".txt";
                                }
                            }
                            savePath = FileUtils.getSavePath(mContext);
                            FileUtils.writeTxtToFile(binding.etContext.getText().toString(), savePath, fileName);
                            AudioToTextActivity.this.savePath = savePath + File.separator + fileName;

                            // The FileProvider authority is the app package name plus
                            // ".fileProvider"; the field, not the local directory variable, holds
                            // the full path.
                            ShareUtil.shareFile(mContext, VTBStringUtils.getCurrentPkgName(mContext) + ".fileProvider", AudioToTextActivity.this.savePath);
                        }else {
                            ShareUtil.shareFile(mContext, VTBStringUtils.getCurrentPkgName(mContext) + ".fileProvider", AudioToTextActivity.this.savePath);
                        }

                    }
                }
            },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void play(){
        // The flag is flipped first, so the icon and the branch below follow the new state: true
        // plays, false pauses.
        isPlay = !isPlay;
        binding.ivPlay.setImageResource(isPlay ? R.mipmap.vba_ic_stop : R.mipmap.vba_ic_play);
        if(isPlay){
            // The first play creates the player; later presses only resume it.
            if(playerUtil.mediaIsNull()){
                playerUtil.startMusic(audioPath, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only once the player is prepared, and the seek bar
                        // maximum is set to the player's duration so timer positions fit its
                        // range.
                        playerUtil.rePlayMusic();
                        int during = playerUtil.getDuration();
                        binding.seekBar.setMax(during);
                        binding.tvDurationTotal.setText(VTBStringUtils.durationToString(during));
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Resets the flag, icon, seek bar and time label at the end; the player
                        // still exists, so the next press resumes through rePlayMusic.
                        isPlay = false;
                        binding.ivPlay.setImageResource(isPlay ? R.mipmap.vba_ic_stop : R.mipmap.vba_ic_play);
                        binding.seekBar.setProgress(0);
                        binding.tvCurrentTotal.setText("00:00");
                    }
                });
            }else {
                playerUtil.rePlayMusic();
            }
        }else {
            playerUtil.pauseMusic();
        }

    }

    private void setObservable(){
        // The null check keeps a second call from starting a second timer.
        if (observable == null) {
            observable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

                @Override
                public void accept(Long aLong) throws Throwable {
                    // Ticks update the seek bar and time label only while playback is wanted and
                    // the player reports it is playing; other ticks do nothing.
                    if(isPlay){
                        if(playerUtil.isPlaying()){
                            LogUtil.error("-------------------", "定时器"+playerUtil.getCurrentPosition());
                            binding.seekBar.setProgress(playerUtil.getCurrentPosition());
                            binding.tvCurrentTotal.setText(VTBStringUtils.durationToString(playerUtil.getCurrentPosition()));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Called by the presenter so its failures also close the loading dialog opened in request.
        hideLoadingDialog();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(playerUtil != null){
            // Frees the player so the audio stops with the screen.
            playerUtil.release();
        }
        // Stops the timer so later ticks cannot touch the views or the released player.
        if (observable != null) observable.dispose();

    }
}

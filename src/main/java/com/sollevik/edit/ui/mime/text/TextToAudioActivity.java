/*
 * Turns typed text into speech audio through a presenter, then plays the audio or saves it in a
 * chosen format. initView builds the widgets and asks the presenter for Baidu key entries.
 * queryBaiduKeySuccess trades the matching key and secret for a token, which getTokenSuccess
 * stores and every later download sends. Play and save clicks check the text and storage
 * permissions, then either reuse the last downloaded file or call downloadAudio;
 * downloadAudioSuccess refreshes that cache and goes on to playPath or save. Saving copies wav
 * files as they are and converts other formats with FFmpeg on an io thread.
 */
package com.sollevik.edit.ui.mime.text;

import android.Manifest;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.popup.AudioPopupManager;
import com.sollevik.edit.databinding.VbaActivityTextAudioBinding;
import com.sollevik.edit.entitys.AnchorEntity;
import com.sollevik.edit.entitys.BaiDuKeyEntity;
import com.sollevik.edit.ui.adapter.AnchorAdapter;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.FilenameInputDialog;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.util.FileUtil;
import com.brarefen.common.util.PermissionUtil;
import com.brarefen.common.popup.base.BasePopup;
import com.brarefen.common.widget.popup.OptionPopup;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogActions;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文字转语音
 */
public class TextToAudioActivity extends BaseActivity<VbaActivityTextAudioBinding, TextToAudioPresenter> implements TextToAudioView {


    /**
     * Format picker opened from con_se_type; its choice lands in tvSeType, which save reads as
     * both the file extension and the FFmpeg target format.
     */
    private OptionPopup popupWindow;
    private AudioPopupManager popupManager;
    /**
     * The builder is kept because each tv_name click refills it with the current name and format
     * and then shows nameDialog, which initView created once from it.
     */
    private FilenameInputDialog.FilenameInputDialogBuilder nameBuilder;
    private FilenameInputDialog nameDialog;
    /**
     * Created in initView with a null argument and used only inside the background task of
     * startTransformation.
     */
    private FFmpegHandler ffmpegHandler = null;
    /**
     * Null until getTokenSuccess runs; getAudio passes it as it is, so a download started earlier
     * sends null.
     */
    private String token;
    /**
     * Voice key sent to downloadAudio; the start value "0" matches the first two list entries.
     */
    private String anchorKey = "0";
    /**
     * Cache of the last downloaded file, plus the anchorKey and speed (progress as a string) it
     * was made with. All three are set together in downloadAudioSuccess and blanked on any text
     * edit. Play and save reuse playPath only when it is non-empty and the other two equal the
     * current selection; testing playPath first keeps equals from running on the initial nulls.
     */
    private String playPath, playAnchor, playSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_text_audio);
    }

    @Override
    public void initView() {
        popupManager = new AudioPopupManager(mContext);
        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();
        popupWindow = new OptionPopup(mContext);

        initAudioTypeRv();
        ffmpegHandler = new FFmpegHandler(null);

        // The presenter must exist before the key query; the reply comes back in
        // queryBaiduKeySuccess, which filters on the same type string.
        createPresenter(new AudioToTextPresenterImpl(this));
        presenter.queryBaiduKey("vtb_baidu_type_audio_identify_short");//请求获取百度ApiKey
    }

    /**
     * 获取音频
     */
    private void getAudio(boolean isSave) {
        // Text (trimmed) and the seek bar's integer progress are read at call time; isSave travels
        // through the presenter and returns in downloadAudioSuccess to choose saving over playing.
        presenter.downloadAudio(mContext, token, binding.etContext.getText().toString().trim(), binding.seekSpeed.getProgress(), anchorKey, isSave);
    }

    private void initAudioTypeRv() {
        RecyclerView view = binding.rvAudioType;
        List<AnchorEntity> items = new ArrayList<>();
        // This entry and the next both use key "0", so picking either sends the same voice to
        // downloadAudio; they differ only in label and icon.
        items.add(new AnchorEntity("0", getString(R.string.vba_hint_20), R.mipmap.vba_icon_no));
        items.add(new AnchorEntity("0", getString(R.string.vba_menu_37), R.mipmap.vba_icon_effect_girl));
        items.add(new AnchorEntity("1", getString(R.string.vba_menu_38), R.mipmap.vba_icon_effect_man));
        items.add(new AnchorEntity("3", getString(R.string.vba_menu_39), R.mipmap.vba_icon_effect_uncle));
        items.add(new AnchorEntity("4", getString(R.string.vba_menu_40), R.mipmap.vba_icon_effect_loli));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        view.setLayoutManager(layoutManager);
        view.addItemDecoration(new ItemDecorationPading(15));
        AnchorAdapter adapter = new AnchorAdapter(mContext, items, R.layout.vba_item_anchor);
        // The first highlight follows anchorKey's start value.
        adapter.setKey(anchorKey);
        view.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos, Object obj) {
                AnchorEntity item = (AnchorEntity) obj;
                binding.tvAudio.setText(item.getValue());
                // A new anchorKey makes the play/save cache check fail, so the next action
                // downloads again with this voice.
                anchorKey = item.getKey();
                adapter.setKey(anchorKey);
                adapter.setPosition(pos);
                // Key and position are both set on the adapter before all rows are redrawn.
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void insert(String path) {
        ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));
        // Called only once the file at path exists: after the wav copy in save or after a
        // successful FFmpeg conversion.
        VTBStringUtils.insert(mContext, path, "type_text_to_audio");
    }

    /**
     * 播放音频
     */
    private void playPath(String path) {
        // A fresh player is built on each call; the completion listener releases it once playback
        // ends.
        final MediaPlayer mediaPlayer = new MediaPlayer();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        mediaPlayer.setAudioAttributes(audioAttributes);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, Uri.parse(path));
            // prepareAsync returns at once; playback starts in onPrepared. Failures in
            // setDataSource are only printed, with no toast.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 保存音频
     */
    private void save(String path) {
        // Name is the save folder, then the cleaned tvSaveName text (or a currentDateParserLong
        // value when empty), then "." and the format. Example: name "song", type "mp3" gives
        // folder/song.mp3.
        String savePath = FileUtils.getSavePath(mContext) + File.separator +
                (StringUtils.isEmpty(binding.tvSaveName.getText().toString()) ? VTBTimeUtils.currentDateParserLong()
                        : VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString()))
                + "." + binding.tvSeType.getText().toString();
        // On a clash the timestamp is appended to the name, so folder/song.mp3 becomes
        // folder/song<timestamp>.mp3.
        if (FileUtils.isPathExist(savePath)) {
            savePath = FileUtils.getSavePath(mContext) + File.separator +
                    (StringUtils.isEmpty(binding.tvSaveName.getText().toString()) ? VTBTimeUtils.currentDateParserLong()
                            : VTBStringUtils.getSaveFileName(binding.tvSaveName.getText().toString())) + VTBTimeUtils.currentDateParserLong()
                    + "." + binding.tvSeType.getText().toString();
        }
        // wav is copied as it is and recorded at once; every other format goes through FFmpeg,
        // which records the file only on success.
        if (binding.tvSeType.getText().toString().equals("wav")) {
            FileUtil.copyFile(path, savePath);
            insert(savePath);
        } else {
            startTransformation(path, savePath, binding.tvSeType.getText().toString());
        }
    }

    private void startTransformation(String inputPath, String outPath, String type) {
        // When the source already carries the target extension, an error toast is shown and
        // nothing is written to outPath.
        if (inputPath.endsWith(type)) {
            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_08));
            return;
        }
        // Every branch below emits exactly one value, so the subscriber always hides this dialog.
        showLoadingDialog();
        // The work runs on the io scheduler so FFmpeg blocks no UI; the result is handled on the
        // main thread, where toasts and dialogs are allowed.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    String cmd = "";
                    // Each template has two %s slots, for input and output path, which
                    // getFFmpegCmd receives along with both paths.
                    if (type.equals("wav")) {
                        cmd = "ffmpeg -i %s -f wav %s";
                    } else if (type.equals("mp3")) {
                        cmd = "ffmpeg -i %s -f mp3 -acodec libmp3lame %s";
                    } else if (type.equals("aac")) {
                        cmd = "ffmpeg -i %s -acodec aac -strict experimental -y %s";
                    } else if (type.equals("m4a")) {
                        cmd = "ffmpeg -i %s %s";
                    } else if (type.equals("flac")) {
                        cmd = "ffmpeg -i %s -acodec flac -compression_level 12 %s";
                    }

                    // A type outside these five emits "", which the subscriber reports as a save
                    // failure.
                    if (StringUtils.isEmpty(cmd)) {
                        emitter.onNext("");
                        return;
                    }

                    String ffmpeg = VTBStringUtils.getFFmpegCmd(cmd, inputPath, outPath);
                    // A one-element array lets the anonymous listener hand back the result; it
                    // starts at 0 and onEnd overwrites it, and it is read after executeSync
                    // returns.
                    int[] code = new int[1];
                    ffmpegHandler.executeSync(ffmpeg, new OnHandleListener() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onProgress(int progress, int pts) {
                            LogUtil.error("--------------------", progress + "onProgress" + pts);
                        }

                        @Override
                        public void onMsg(@NonNull String msg) {
                        }

                        @Override
                        public void onEnd(int result, @NonNull String msg) {
                            code[0] = result;
                        }
                    });
                    // Exit code 0 means success and emits the output path; anything else emits "".
                    emitter.onNext(code[0] == 0 ? outPath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions become "" instead of an error signal, so one consumer handles
                    // every outcome.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()) //在子线程中执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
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

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit drops the cache, so the next play or save fetches audio for the new
                // text.
                if (!StringUtils.isEmpty(playPath)) {
                    playPath = "";
                    playAnchor = "";
                    playSpeed = "";
                }
                // Counter shows the current length against 60.
                binding.tvSize.setText(editable.length() + "/60");
            }
        });
        // Speed runs from 1 to 15 and starts at 5, split into 10 sections. The integer progress is
        // the speed sent to downloadAudio and the value compared in the cache check: progress 7
        // shows "x7" and caches "7".
        binding.seekSpeed.getConfigBuilder().min(1.0F).max(15.0F).progress(5.0F).sectionCount(10)
                .secondTrackColor(ContextCompat.getColor(mContext, R.color.colorGreen40d)).trackColor(ContextCompat.getColor(mContext, R.color.colorGreyE1E)).build();//颜色
        binding.seekSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                binding.tvSpeed.setText("x" + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });


    }

    @Override
    public void onClickCallback(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_name) {
            // The dialog opens with the current name and format; the chosen name goes into
            // tvSaveName, which save uses.
            nameBuilder.setFileInfo(binding.tvSaveName.getText().toString(), binding.tvSeType.getText().toString()).setCallback(new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object obj) {
                    binding.tvSaveName.setText(obj.toString());
                    ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_hint_12)));
                }
            });
            nameDialog.show();
        } else if (viewId == R.id.con_se_type) {
            popupWindow.show(view, AudioOptions.formatOptions(mContext), null, new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object obj) {
                    OptionItem item = (OptionItem) obj;
                    // The option key becomes the extension and format that save uses.
                    binding.tvSeType.setText(item.getKey());
                }
            });
        } else if (viewId == R.id.tv_save || viewId == R.id.btn_save) {
            // Blank or whitespace-only text stops here with a toast, before any permission prompt.
            if (StringUtils.isEmpty(binding.etContext.getText().toString().trim())) {
                ToastUtil.showToast(getString(R.string.vba_toast_36));
                return;
            }
            PermissionUtil.requestPermissions(this, true, false, new PermissionUtil.PermissionCallback() {
                @Override
                public void onResult(boolean allGranted) {
                    if (allGranted) {
                        ConfirmDialog.show(mContext, "", getString(R.string.vba_toast_warn_01), new DialogActions.ActionCallback() {
                            @Override
                            public void confirm() {
                                // Example: after playing with voice "1" at speed 5, saving with
                                // the same voice and speed writes the cached file; changing either
                                // one downloads again with isSave true.
                                if (!StringUtils.isEmpty(playPath) && playAnchor.equals(anchorKey) && playSpeed.equals(String.valueOf(binding.seekSpeed.getProgress()))) {
                                    save(playPath);
                                } else {
                                    getAudio(true);
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (viewId == R.id.tv_play) {
            if (StringUtils.isEmpty(binding.etContext.getText().toString().trim())) {
                ToastUtil.showToast(getString(R.string.vba_toast_36));
                return;
            }
            PermissionUtil.requestPermissions(this, true, false, new PermissionUtil.PermissionCallback() {
                @Override
                public void onResult(boolean allGranted) {
                    if (allGranted) {
                        // Same cache rule as saving: an unchanged text, voice and speed replay the
                        // stored file without a new request.
                        if (!StringUtils.isEmpty(playPath) && playAnchor.equals(anchorKey) && playSpeed.equals(String.valueOf(binding.seekSpeed.getProgress()))) {
                            playPath(playPath);
                        } else {
                            getAudio(false);
                        }
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (viewId == R.id.iv_clear) {
            //清空输入框
            ConfirmDialog.show(mContext, "", getString(R.string.vba_hint_35), new DialogActions.ActionCallback() {
                @Override
                public void confirm() {
                    // Clearing fires afterTextChanged, which also drops the cached audio.
                    binding.etContext.setText("");
                }

                @Override
                public void cancel() {

                }
            });
        } else if (viewId == R.id.con_audio) {
            // The menu opens with the current anchorKey; a choice updates the label and key, so a
            // different voice misses the cache next time.
            popupManager.showAnchorMenu(view, anchorKey, new BasePopup.Callback() {
                @Override
                public void onResult(Object item) {
                    AnchorEntity entity = (AnchorEntity) item;
                    binding.tvAudio.setText(entity.getValue());
                    anchorKey = entity.getKey();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void getTokenSuccess(String token) {
        // Every later getAudio call sends this value.
        this.token = token;
    }

    @Override
    public void queryBaiduKeySuccess(List<BaiDuKeyEntity> entities) {
        // Each entry whose type matches triggers its own token request; an empty list requests
        // none and leaves token null.
        for (int i = 0; i < entities.size(); i++) {
            if ("vtb_baidu_type_audio_identify_short".equals(entities.get(i).getType())) {
                presenter.getToken(entities.get(i).getKey(), entities.get(i).getSecret());
            }
        }
    }

    @Override
    public void downloadAudioSuccess(String path, boolean isSave) {
        // An empty path means the download failed: a toast appears and the cache keeps its earlier
        // values.
        if (!StringUtils.isEmpty(path)) {
            playPath = path;
            playAnchor = anchorKey;
            // The speed is read again here, not taken from the request; moving the slider during
            // the download stores the new value.
            playSpeed = String.valueOf(binding.seekSpeed.getProgress());
            if (isSave) {
                save(playPath);
            } else {
                playPath(path);
            }
        } else {
            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_title_48)));
        }
    }

    /**
     * Required by TextToAudioView; this screen does nothing with it.
     */
    @Override
    public void getTextSuccess(List<String> texts) {

    }
}

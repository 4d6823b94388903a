/*
 * Lets the user pick an audio source from tabbed lists (an audio list, a video list and two
 * recorder lists) and then either hands it back to the caller or, when started with type
 * "type_inverted", reverses it. Tab pages call setPath to record the chosen file and whether it is
 * audio. The save/confirm button then runs start, and a non-audio file first goes through
 * getAudio, which extracts a WAV with FFmpeg. Each FFmpeg job runs synchronously on an RxJava io
 * thread and emits either the output path or an empty string, which the main thread turns into
 * toasts and dialog updates. The reversed file's path is kept in invertedAudioPath and opened in
 * AudioShowActivity when the wave dialog reports result 1.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaActivityAudioListBinding;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.WaveLoadingDialog;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.brarefen.common.util.DurationUtils;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.entity.AudioItem;
import com.brarefen.common.widget.popup.OptionPopup;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogActions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioListActivity extends WrapperBaseActivity<VbaActivityAudioListBinding, MusicDownloadContract> implements AudioListView {

    /**
     * Chosen source file, set only through setPath. The save/confirm handler refuses to continue
     * while it is empty.
     */
    private String filePath;
    /**
     * Mode taken from the "type" intent extra. It picks the toolbar title, the branch in start and
     * what the wave dialog opens on its result.
     */
    private String type;
    private OptionPopup pop;
    /**
     * Kept so that downMusicSuccess can hand a downloaded file and its index to this fragment.
     */
    private SoundEffectFragment fraTwo;
    /**
     * True when the chosen file can be used as is; false sends it through audio extraction first.
     */
    private boolean isAudio;
    private ViewPager2Adapter v2Adapter;
    /**
     * 2 * 1000 = 2000 ms, two seconds, used until initView replaces it from the intent.
     */
    private long minTime = 2 * 1000;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour, used until initView replaces it from the intent.
     */
    private long maxTime = 60 * 60 * 1000;

    public long getMinTime() {
        return minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        pop = new OptionPopup(mContext);
        // getIntExtra returns the default when the extra is missing or was stored as another type,
        // such as a long. Callers must therefore put these limits as int milliseconds.
        minTime = getIntent().getIntExtra("mintime", 2 * 1000);
        maxTime = getIntent().getIntExtra("maxtime", 60 * 60 * 1000);
        type = getIntent().getStringExtra("type");
        // Only the exact value "type_inverted" gets the invert title; null, empty or any other
        // type uses the default title.
        if (!StringUtils.isEmpty(type)) {
            if ("type_inverted".equals(type)) {
                initToolBar(getString(R.string.vba_text_invert));
            } else {
                initToolBar(getString(R.string.vba_title_01));
            }
        } else {
            initToolBar(getString(R.string.vba_title_01));
        }

        initTabs();
        // The presenter is created after the tabs, and downMusic relies on it being in place.
        createPresenter(new MusicDownloadPresenter(this));
    }

    private void initTabs() {
        // Adapter creation, the tab colour listener and setAdapter run only on the first call;
        // later calls reuse them and only rebuild the pages.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            // A limit of 4 with four pages keeps every page alive while the user swipes between
            // them.
            binding.viewPager.setOffscreenPageLimit(4);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The cast relies on each tab carrying the TextView that the mediator's
                    // configure lambda installs. Selecting a tab turns it the main tone and
                    // unselecting turns it back to grey.
                    TextView view = (TextView) tab.getCustomView();
                    view.setTextColor(getResources().getColor(R.color.colorMainTone, null));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView view = (TextView) tab.getCustomView();
                    view.setTextColor(getResources().getColor(R.color.colorGreyB8B, null));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            binding.viewPager.setAdapter(v2Adapter);
        }

        // Clearing first keeps repeated calls from stacking duplicate pages behind the same four
        // titles.
        v2Adapter.clearAllFragment();
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.vba_title_02));
        titles.add(getString(R.string.vba_title_03));
        titles.add(getString(R.string.vba_title_04));
        titles.add(getString(R.string.vba_title_05));
        Fragment oneFragment = AudioListFragment.newInstance();
        Fragment fraTwo_ = SoundEffectFragment.newInstance();
        // The sound-effect fragment is stored in fraTwo but is not added as a page here.
        this.fraTwo = (SoundEffectFragment) fraTwo_;
        Fragment threeFragment = VideoListFragment.newInstance();
        Fragment fourFragment = RecorderListFragment.newInstance("type_establish");
        Fragment fiveFragment = RecorderListFragment.newInstance("type_cropping");
        // Pages are added in title order (audio list, video list, then the two recorder lists with
        // their type strings), so tab position n shows titles.get(n).
        v2Adapter.addFragment(oneFragment);
        v2Adapter.addFragment(threeFragment);
        v2Adapter.addFragment(fourFragment);
        v2Adapter.addFragment(fiveFragment);
        // A previous mediator is detached before a new one is attached, so the tab layout is never
        // driven by two mediators at once.
        if (mMediator != null) {
            mMediator.detach();
        }
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            String title = titles.get(position);
            final TextView view = new TextView(mContext);
            view.setText(title);
            // Every tab starts grey, and the selection listener recolours the selected one.
            view.setTextColor(getResources().getColor(R.color.colorGreyB8B, null));
            view.setGravity(Gravity.CENTER);
            tab.setCustomView(view);
        });
        mMediator.attach();
        v2Adapter.notifyDataSetChanged();
    }

    private TabLayoutMediator mMediator;

    /**
     * Delegates to the presenter; the outcome comes back through downMusicSuccess with the same
     * index.
     */
    public void downMusic(String url, String name, int index) {
        presenter.downloadMusic(mContext, url, name, index);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void downMusicSuccess(String filePath, int index) {
        // An empty path means the download could not be saved, so only a warning is shown and the
        // fragment is not told.
        if (StringUtils.isEmpty(filePath)) {
            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save));
        } else {
            fraTwo.setDownload(filePath, index);
        }
    }

    private String invertedAudioPath; // 倒放音频地址

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        // Both the save and confirm buttons run the same flow. Audio files go straight to start,
        // while other files have their audio extracted first and start is called with the
        // extracted path.
        if (i == R.id.tv_save || i == R.id.tv_confirm) {
            if (StringUtils.isEmpty(filePath)) {
                ToastUtil.showToast(getString(R.string.vba_toast_warn_file));
                return;
            }
            if (isAudio) {
                start(filePath);
            } else {
                getAudio(filePath);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_audio_list);
    }

    /**
     * Shows the file's own name taken from the path. The overload below shows a caller-supplied
     * display name instead.
     */
    public void setPath(String file_path, boolean is_audio) {
        isAudio = is_audio;
        filePath = file_path;
        binding.tvSeName.setText(new File(filePath).getName());
    }

    public void setPath(String file_path, boolean is_audio, String name) {
        isAudio = is_audio;
        filePath = file_path;
        binding.tvSeName.setText(name);
    }

    /**
     * The loading dialog stays up until the consumer runs on the main thread, on both success and
     * failure.
     */
    private void getAudio(String path) {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Output is saved as the save directory, then a label-based name, "_", a timestamp
                // and ".wav".
                String directoryPath = FileUtils.getSavePath(mContext) + File.separator +
                        VTBStringUtils.getSaveFileName(getString(R.string.vba_text_audio_extract)) + "_" + VTBTimeUtils.currentDateParserLong() + ".wav";
                // Re-encodes the input to 16-bit PCM, mono, at 16 kHz. Both %s slots are filled by
                // getFFmpegCmd with the input and output paths.
                String cmd = "ffmpeg -i %s -acodec pcm_s16le -f s16le -ac 1 -ar 16000 -f wav %s";
                cmd = VTBStringUtils.getFFmpegCmd(cmd, path, directoryPath);
                FFmpegHandler handler = new FFmpegHandler(null);
                // A one-element array lets the anonymous listener write the exit code that the
                // surrounding code reads after executeSync returns. A captured local would have to
                // be effectively final.
                int[] code = new int[1];
                handler.executeSync(cmd, new OnHandleListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onEnd(int result, @NonNull String msg) {
                        code[0] = result;
                    }

                    @Override
                    public void onProgress(int progress, int duration) {
                        LogUtil.error("--------------------", progress + "onProgress" + duration);
                    }

                    @Override
                    public void onMsg(@NonNull String message) {

                    }
                });
                // Exit code 0 emits the output path; anything else emits "" as the failure signal.
                emitter.onNext(code[0] == 0 ? directoryPath : "");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   //被观察者（上游）在io线程执行，观察者（下游）在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        hideLoadingDialog();
                        // Besides a non-empty path, the file must exist on disk before it is
                        // passed on to start.
                        if (!StringUtils.isEmpty(path) && new File(path).exists()) {
                            VTBStringUtils.updateGallery(mContext, path);
                            start(path);
                        } else {
                            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_03));
                        }
                    }
                });
    }

    public void start(String path) {
        // Any type other than "type_inverted", including none, asks the user to confirm the file
        // and then returns it to the caller. The inverted mode instead asks to confirm the
        // operation named in the toolbar title.
        if (StringUtils.isEmpty(type) || !"type_inverted".equals(type)) {
            File file = new File(path);
            ConfirmDialog.show(mContext, "", String.format(getString(R.string.vba_hint_11), file.getName()), new DialogActions.ActionCallback() {
                @Override
                public void confirm() {
                    AudioItem audioItem = new AudioItem();
                    audioItem.setLastModified(file.lastModified());
                    audioItem.setPath(path);
                    audioItem.setName(file.getName());
                    // The duration comes from reading the media file and is stored as formatted
                    // text, not milliseconds.
                    audioItem.setDuration(DurationUtils.formatDuration(VTBStringUtils.getLocalVideoDuration(path)));
                    // This local shadows the type field and holds the file extension. For example
                    // "a/song.flac" becomes "flac", while an unlisted ending such as ".mp4" leaves
                    // it "0".
                    String type = "0";
                    if (path.endsWith(".mp3")) {
                        type = "mp3";
                    } else if (path.endsWith(".wav")) {
                        type = "wav";
                    } else if (path.endsWith(".m4a")) {
                        type = "m4a";
                    } else if (path.endsWith(".ogg")) {
                        type = "ogg";
                    } else if (path.endsWith(".aac")) {
                        type = "aac";
                    } else if (path.endsWith(".flac")) {
                        type = "flac";
                    }
                    audioItem.setType(type);
                    Intent intent = new Intent();
                    intent.putExtra("audio", audioItem);
                    // The caller receives the AudioItem under the "audio" extra with RESULT_OK,
                    // and this screen closes.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            ConfirmDialog.show(mContext, "", String.format(getString(R.string.vba_hint_10), getTopicTitle().getText().toString()), new DialogActions.ActionCallback() {
                @Override
                public void confirm() {
                    // Re-checks the mode because the callback reads the field at confirm time, not
                    // when the dialog was shown.
                    if ("type_inverted".equals(type)) {
                        startInverted(path);
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Runs the reversal as a background FFmpeg job and shows its progress in the wave loading
     * dialog.
     */
    private void startInverted(String path) {
        showWaveLoadingDialog();
        // Clearing the old result first stops a failed run from opening a previous run's file
        // through the wave dialog.
        invertedAudioPath = null;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The output keeps the suffix returned by VTBStringUtils.getFormat for the
                    // input path, after the label, "_" and a timestamp.
                    String directoryPath = FileUtils.getSavePath(mContext) + File.separator +
                            VTBStringUtils.getSaveFileName(getString(R.string.vba_text_invert)) + "_" + VTBTimeUtils.currentDateParserLong() +
                            VTBStringUtils.getFormat(path);
                    // reverse flips any video frames and areverse flips the audio. superfast
                    // speeds up encoding when a video stream is present.
                    String cmd = "ffmpeg -i %s -vf reverse -af areverse -preset superfast %s";
                    cmd = VTBStringUtils.getFFmpegCmd(cmd, path, directoryPath);
                    FFmpegHandler handler = new FFmpegHandler(null);
                    int[] code = new int[1];
                    handler.executeSync(cmd, new OnHandleListener() {

                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onEnd(int result, @NonNull String msg) {
                            code[0] = result;
                        }

                        @Override
                        public void onProgress(int progress, int duration) {
                            LogUtil.error("--------------------", progress + "onProgress" + duration);
                            // Progress arrives on the FFmpeg job's thread, so the dialog update is
                            // posted to the UI thread.
                            runOnUiThread(() -> showProgress(progress));
                        }

                        private void showProgress(int progress) {
                            setWaveLoadingDialogProgress(progress);
                        }

                        @Override
                        public void onMsg(@NonNull String message) {
                        }
                    });
                    emitter.onNext(code[0] == 0 ? directoryPath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   //被观察者（上游）在io线程执行，观察者（下游）在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String outPath) throws Exception {
                        // On success the dialog is forced to 100 and status 1, the output is
                        // recorded under "type_inverted", and the path is stored for the dialog's
                        // follow-up.
                        if (!StringUtils.isEmpty(outPath)) {
                            ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_text_invert)));
                            LogUtil.error("------------------", outPath);
                            setWaveLoadingDialogProgress(100);
                            setWaveLoadingDialogResult(1);
                            VTBStringUtils.insert(mContext, outPath, "type_inverted");
                            invertedAudioPath = outPath;
                        } else {
                            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_text_invert)));
                            setWaveLoadingDialogResult(2);
                        }
                    }
                });
    }

    /**
     * Created once and reused by later jobs, so the listener registered at creation stays in
     * effect.
     */
    WaveLoadingDialog mWaveLoadingDialog;

    private void setWaveLoadingDialogProgress(int progress) {
        if (mWaveLoadingDialog != null) {
            mWaveLoadingDialog.updateProgress(progress);
        }
    }

    // 1: success, 2: failure
    private void setWaveLoadingDialogResult(int code) {
        if (mWaveLoadingDialog != null) {
            mWaveLoadingDialog.setStatus(code);
        }
    }

    /**
     * isShowing is checked so that dismiss is called only on a dialog that is actually displayed.
     */
    private void dismissWaveLoadingDialog() {
        if (mWaveLoadingDialog != null) {
            if (mWaveLoadingDialog.isShowing()) {
                mWaveLoadingDialog.dismiss();
            }
        }
    }

    /**
     * The result listener reads type and the stored output paths at the moment the dialog reports,
     * not when it was built.
     */
    private void showWaveLoadingDialog() {
        if (mWaveLoadingDialog == null) {
            mWaveLoadingDialog = new WaveLoadingDialog(this, new WaveLoadingDialog.OnResultListener() {
                @Override
                public void onResult(DialogInterface dialog, int which) {
                    // Result 1 opens the finished file only if the matching job has stored its
                    // path. Any other value, or a missing path, leaves the screen open.
                    if (which == 1) {
                        if ("type_inverted".equals(type) && !TextUtils.isEmpty(invertedAudioPath)) {
                            skipAudioShowAct(invertedAudioPath);
                        } else if ("type_transformation".equals(type) && !TextUtils.isEmpty(transAudioPath)) {
                            skipAudioShowAct(transAudioPath);
                        }
                    }
                }
            });
        }
        mWaveLoadingDialog.show();
    }

    /**
     * Opens the playback screen for the new file and closes this one, so back navigation skips the
     * picker.
     */
    private void skipAudioShowAct(String path) {
        AudioShowActivity.start(this, path, true);
        finish();
    }

    private String transAudioPath; // 转换音频地址

    /**
     * Converts the input to the extension given in type, using the same background job, progress
     * and result handling as startInverted.
     */
    private void startTransformation(String path, String type) {
        // A file already in the target format is rejected before any dialog appears. For example
        // "x.mp3" with type "mp3" only shows a warning.
        if (path.endsWith(type)) {
            ToastUtil.showToast(getString(R.string.vba_toast_warn_error_08));
            return;
        }
        showWaveLoadingDialog();
        transAudioPath = null;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // This name has no "_" between label and timestamp, and the extension is "."
                    // plus type.
                    String directoryPath = FileUtils.getSavePath(mContext) + File.separator +
                            VTBStringUtils.getSaveFileName(getString(R.string.vba_text_format_conversion))
                            + VTBTimeUtils.currentDateParserLong() + "." + type;
                    // Only wav, mp3, aac, m4a and flac have commands. Any other type leaves cmd
                    // empty and emits "", which the consumer reports as a failure.
                    String cmd = "";
                    if (type.equals("wav")) {
                        cmd = "ffmpeg -i %s -f wav %s";
                    } else if (type.equals("mp3")) {
                        cmd = "ffmpeg -i %s -f mp3 -acodec libmp3lame %s";
                    } else if (type.equals("aac")) {
                        cmd = "ffmpeg -i %s -acodec aac -strict experimental -y %s";
                    } else if (type.equals("m4a")) {
                        // For m4a no codec is named, so FFmpeg chooses defaults from the ".m4a"
                        // output name.
                        cmd = "ffmpeg -i %s %s";
                    } else if (type.equals("flac")) {
                        cmd = "ffmpeg -i %s -acodec flac -compression_level 12 %s";
                    }
                    if (StringUtils.isEmpty(cmd)) {
                        emitter.onNext("");
                        return;
                    }
                    cmd = VTBStringUtils.getFFmpegCmd(cmd, path, directoryPath);
                    FFmpegHandler handler = new FFmpegHandler(null);
                    int[] code = new int[1];
                    handler.executeSync(cmd, new OnHandleListener() {

                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onEnd(int result, @NonNull String msg) {
                            code[0] = result;
                        }

                        @Override
                        public void onProgress(int progress, int duration) {
                            LogUtil.error("--------------------", progress + "onProgress" + duration);
                            runOnUiThread(() -> showProgress(progress));
                        }

                        private void showProgress(int progress) {
                            setWaveLoadingDialogProgress(progress);
                        }

                        @Override
                        public void onMsg(@NonNull String message) {
                        }
                    });
                    // Exit code 0 yields the new path and any other code yields "", as in the
                    // other two jobs.
                    emitter.onNext(code[0] == 0 ? directoryPath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   //被观察者（上游）在io线程执行，观察者（下游）在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String outPath) throws Exception {
                        // On success the file is recorded under "type_transformation" and
                        // transAudioPath is set, which the wave dialog's listener opens on result
                        // 1.
                        if (!StringUtils.isEmpty(outPath)) {
                            ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_text_format_conversion)));
                            LogUtil.error("------------------", outPath);
                            setWaveLoadingDialogProgress(100);
                            setWaveLoadingDialogResult(1);
                            VTBStringUtils.insert(mContext, outPath, "type_transformation");
                            transAudioPath = outPath;
                        } else {
                            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_text_format_conversion)));
                            setWaveLoadingDialogResult(2);
                        }
                    }
                });
    }
}

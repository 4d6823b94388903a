/*
 * Builds a screen for mixing up to five audio tracks, starting from the path passed in the "path"
 * intent extra, and exports the mix through FFmpeg. The lists pathList, volumeList, viewList and
 * hsList are kept in step by index, and showView rebuilds every track row from pathList after each
 * add or delete. Each row has a range bar for choosing the track's start and end, a volume popup,
 * a preview play button and a delete button. On save, merge runs on an RxJava io thread: it writes
 * a silent WAV, builds an FFmpeg filter that delays and optionally rescales each track, mixes
 * them, and reports back on the main thread.
 */
package com.sollevik.edit.ui.mime.blend;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.popup.AudioPopupManager;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.databinding.VbaActivityBlendBinding;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.SilenceAudioUtils;
import com.sollevik.edit.utils.TypeValueUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.AudioExportDialog;
import com.sollevik.edit.widget.dialog.FilenameInputDialog;
import com.sollevik.edit.widget.view.AudioRangeSeekBar;
import com.sollevik.edit.widget.view.RulerTwoView;
import com.brarefen.basecore.EventManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.entity.AudioItem;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.util.PermissionUtil;
import com.brarefen.common.popup.base.BasePopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 混音
 */
public class BlendActivity extends BaseActivity<VbaActivityBlendBinding, BaseViewModel> {
    /**
     * Format picker; its selection is written to tvSeType, which supplies the extension passed to
     * the name dialog.
     */
    private com.brarefen.common.widget.popup.OptionPopup popwindow;
    private FilenameInputDialog.FilenameInputDialogBuilder nameBuilder;
    private FilenameInputDialog nameDialog;
    private AudioPopupManager popAdj;
    /**
     * One inflated row per track, in the same order as pathList; merge reads each row's range bar
     * by index i and pairs it with pathList.get(i) and volumeList.get(i).
     */
    private List<View> viewList;
    /**
     * Built once in initView and re-appended after the rows on every showView, so it always sits
     * last in llView.
     */
    private View addView;
    /**
     * Scroll views of the rows, whose scrollX is copied from the shared time ruler; showView
     * clears the list and getView refills it.
     */
    private List<ViewGroup> hsList;
    private MediaPlayerUtil playerUtil;
    private FFmpegHandler ffmpegHandler = null;  //音频处理工具
    private List<String> pathList;
    /**
     * Per-track volume factor; 1f means unchanged and is left out of the filter.
     */
    private List<Float> volumeList; //音量数据
    /**
     * Sum of all track lengths, with each length divided by 1000 before summing; it sets both the
     * row width and the ruler length.
     */
    private int durationTotal;
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * AndroidX requires.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
            , new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled picker or an empty result adds nothing.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        //1、获取返回的音频路径,并展示到view
                        AudioItem audio = (AudioItem) result.getData().getSerializableExtra("audio");
                        if (audio != null) {
                            pathList.add(audio.getPath());
                            volumeList.add(1f);
                            showView();
                        }
                    }
                }
            });

    private void addAudioClick() {
        // Only audio rows are counted, not addView, so at most five tracks can exist.
        if (viewList.size() >= 5) {
            ToastUtil.showToast(getString(R.string.vba_toast_15));
            return;
        }
        // The picker opens only after both storage permissions are granted; a denial does nothing
        // further.
        PermissionUtil.requestPermissions(this, true, false
                , new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(mContext, AudioListActivity.class);
                            launcher.launch(intent);
                        }
                    }
                }
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Inflates the trailing "add audio" tile, whose click goes through the five-track limit and
     * permission check in addAudioClick.
     */
    private View getAddView() {
        View view = mContext.getLayoutInflater().inflate(R.layout.vba_layout_add_audio, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addAudioClick();
            }
        });
        return view;
    }

    /**
     * Builds the row for one track; minWidth is the total length of all tracks, so every row has
     * the same scale, and pos is the 1-based index that the delete and volume handlers use to
     * reach the parallel lists.
     */
    private View getView(final String path, int minWidth, int pos) {
        final int position = pos; //表示第几个添加的音频
        View view = mContext.getLayoutInflater().inflate(R.layout.vba_view_blend_audio, null);
        final AudioRangeSeekBar rangeBar = (AudioRangeSeekBar) view.findViewById(R.id.r_seekbar);
        ImageView ivSet = (ImageView) view.findViewById(R.id.iv_set);
        ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView tvName = (TextView) view.findViewById(R.id.tv_item_name);
        HorizontalScrollView hs = (HorizontalScrollView) view.findViewById(R.id.hs);
        hsList.add(hs);
        // Returning true consumes every touch, so a row cannot be scrolled by hand; it only
        // follows hsTime through bindEvent.
        hs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        tvName.setText(new File(path).getName());
        //动态更改长度
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) rangeBar.getLayoutParams();
        // Width comes from the total length, e.g. tracks of 10 and 20 give 30, so each row spans
        // 30 units and a 10-unit track occupies a third of it.
        linearLayout.width = (int) TypeValueUtil.getPxByMmX(minWidth, mContext);
        rangeBar.setLayoutParams(linearLayout);
        final int duration = VTBStringUtils.getLocalVideoDuration(path) / 1000;
        // The bar's range is the whole timeline, while the track's own length is passed as the
        // between value.
        rangeBar.setAbsoluteMaxValue(minWidth);
        rangeBar.setMBetweenAbsoluteValue(duration);

        //第一个不显示删除按钮
        if (position == 1) {
            ivDelete.setVisibility(View.GONE);
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing at the same index from the parallel lists keeps them aligned; showView
                // then rebuilds every row, so the captured positions of the rows that remain are
                // renumbered.
                pathList.remove(position - 1);
                hsList.remove(position - 1);
                volumeList.remove(position - 1);
                showView();
            }
        });

        //显示调整音量控件
        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popAdj.showAdjustmentPopup(view, new BasePopup.Callback() {
                    @Override
                    public void onResult(Object value) {
                        // The popup's Object result is unboxed with a cast, so it must deliver a
                        // Float or a ClassCastException is thrown.
                        volumeList.set(position - 1, (float) value);
                    }
                });
            }
        });

        //播放
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // duration was stored in whole seconds, so it is scaled back by 1000 before being
                // formatted.
                binding.tvDuration.setText(VTBStringUtils.durationToString(duration * 1000));
                play(path);
            }
        });
        return view;
    }

    /**
     * Mixes all tracks into one file; with isSave the result goes to a named file of the chosen
     * type, otherwise to a time-named WAV. The result is an empty string on failure, which the
     * subscriber turns into an error toast.
     */
    private void merge(String name, String type, boolean isSave) {
        //开始必须显示进度条
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // A time-named scratch folder for the silent track; the whole folder is
                    // deleted once FFmpeg returns.
                    String folder = com.sollevik.edit.utils.FileUtils.getSavePath(mContext) + File.separator + VTBTimeUtils.currentDateParserLong();
                    File file = new File(folder);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    folder = folder + File.separator;
                    // Uses the entered name, or a timestamp if the name is empty; if "mix.mp3"
                    // already exists, a second timestamp is appended, giving "mix<stamp>.mp3".
                    String outPath = com.sollevik.edit.utils.FileUtils.getSavePath(mContext) + File.separator + (StringUtils.isEmpty(name) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(name)) + "." + type;
                    if (com.sollevik.edit.utils.FileUtils.isPathExist(outPath)) {
                        outPath = com.sollevik.edit.utils.FileUtils.getSavePath(mContext) + File.separator + (StringUtils.isEmpty(name) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(name)) + VTBTimeUtils.currentDateParserLong() + "." + type;
                    }

                    // The scan keeps the earliest selected start and the latest selected end over
                    // all rows; the latest end sets how long the silent track is.
                    float minStartTime, maxStartTime;
                    minStartTime = 0;
                    maxStartTime = 0;

                    for (int i = 0; i < viewList.size(); i++) {
                        AudioRangeSeekBar seekbar = (AudioRangeSeekBar) viewList.get(i).findViewById(R.id.r_seekbar);
                        LogUtil.error("----------------", seekbar.getSelectedAbsoluteMinValue() + "==" + seekbar.getSelectedAbsoluteMaxValue());
                        if (i == 0) {
                            minStartTime = seekbar.getSelectedAbsoluteMinValue();
                        }
                        if (minStartTime > seekbar.getSelectedAbsoluteMinValue()) {
                            minStartTime = seekbar.getSelectedAbsoluteMinValue();
                        }
                        if (maxStartTime < seekbar.getSelectedAbsoluteMaxValue()) {
                            maxStartTime = seekbar.getSelectedAbsoluteMaxValue();
                        }
                    }
                    //每次需要新加一段空白音频
                    String silencePath = folder + VTBTimeUtils.currentDateParserLong() + ".wav";
                    // The cast applies before the multiply, so an end of 12.6 becomes 12 and then
                    // 12000.
                    SilenceAudioUtils.makeSilenceWav(silencePath, (int) maxStartTime * 1000L);
                    LogUtil.error("------------------", "空白音频路径" + silencePath);
                    //空白路径处放第一个
                    StringBuffer audBuf = new StringBuffer();
                    StringBuffer ampBuf = new StringBuffer();
                    StringBuffer audoutBuf = new StringBuffer();
                    //最开始空白音频
                    audBuf.append("-i");
                    audBuf.append("-789-456-");
                    audBuf.append(silencePath);
                    audoutBuf.append("[0]");
                    for (int i = 0; i < viewList.size(); i++) {
                        AudioRangeSeekBar seekbar = (AudioRangeSeekBar) viewList.get(i).findViewById(R.id.r_seekbar);
                        // The start is truncated to whole seconds; for two tracks starting at 0
                        // and 3.7, with the second at volume 0.5, the filter becomes
                        // "[1]adelay=0s:[aud1];[2]adelay=3s,volume=0.5:[aud2];[0][aud1][aud2]amix=inputs=3".
                        ampBuf.append("[" + (i + 1) + "]adelay=" + (int) ((seekbar.getSelectedAbsoluteMinValue())) + "s");
                        //音量配置相同不进行配置
                        if (volumeList.get(i) != 1) {
                            ampBuf.append(",volume" + "=" + volumeList.get(i));
                        }
                        ampBuf.append(":" + "[aud" + (i + 1) + "];");
                        audoutBuf.append("[aud" + (i + 1) + "]");
                        audBuf.append("-789-456-" + "-i" + "-789-456-" + pathList.get(i));
                    }
                    // The input count is the number of tracks plus one, for the silent input at
                    // index 0.
                    ampBuf.append(audoutBuf + "amix=inputs=" + (pathList.size() + 1));

                    // Preview target, replaced by outPath when saving.
                    String cmdout = com.sollevik.edit.utils.FileUtils.getSavePath(mContext) + File.separator + VTBTimeUtils.currentDateParserLong() + ".wav";
                    if (isSave) {
                        cmdout = outPath;
                    }
                    String cmd = VTBStringUtils.getFFmpegCmd("ffmpeg %s -filter_complex %s -vsync 2 -y %s", audBuf.toString(), ampBuf.toString(), cmdout);
                    // A one-element array lets the anonymous listener write the end code back to
                    // this method; executeSync has already returned when the array is read.
                    int[] code = new int[1];
                    ffmpegHandler.executeSync(cmd, new OnHandleListener() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onProgress(int i, int i1) {
                            LogUtil.error("--------------------", i + "onProgress" + i1);
                        }


                        @Override
                        public void onMsg(@NonNull String s) {

                        }

                        @Override
                        public void onEnd(int step, @NonNull String msg) {
                            code[0] = step;
                            LogUtil.error("--------------------", "onEnd");
                        }
                    });
                    //删除临时的空白音频
                    com.sollevik.edit.utils.FileUtils.delete(folder);
                    // An end code of 0 counts as success; any other code sends an empty string.
                    emitter.onNext(code[0] == 0 ? cmdout : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception is reported as an empty result, so the loading dialog is still
                    // hidden on the main thread.
                    emitter.onNext("");
                    LogUtil.error("-------------", "Exception" + e.getMessage());
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String outPath) throws Exception {
                        // Runs on the main thread because of observeOn, so it may touch views and
                        // toasts.
                        hideLoadingDialog();
                        if (!StringUtils.isEmpty(outPath)) {
                            if (isSave) {
                                ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_title_15)) + outPath);
                            }
                            // If FFmpeg reported success but no file exists, the first source
                            // track is copied to the output path so a file is still recorded.
                            if (!new File(outPath).exists()) {
                                FileUtils.copy(pathList.get(0), outPath);
                            }
                            //记录
                            VTBStringUtils.insert(mContext, outPath, "type_blend");
                        } else {
                            //处理失败
                            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_title_15)));
                        }

                    }
                });

    }

    /**
     * The first call creates the player and sets the seek bar's maximum once it is prepared; later
     * calls pass the new path to next.
     */
    private void play(String filePath) {
        if (playerUtil.mediaIsNull()) {
            playerUtil.startMusic(filePath, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //准备就绪, 开始播放
                    playerUtil.rePlayMusic();
                    int duration = playerUtil.getDuration();
                    LogUtil.error("------------", duration + "最大");
                    binding.seekBar.setMax(duration);
                    if (binding.ivPlay != null) {
                        binding.ivPlay.setImageResource(R.mipmap.vba_ic_stop);
                    }
                }
            }, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.ivPlay.setImageResource(R.mipmap.vba_ic_play);
                    if (binding.seekBar != null) {
                        binding.seekBar.setProgress(binding.seekBar.getMax());
                    }
                }
            });
        } else {
            playerUtil.next(filePath);
        }
    }

    /**
     * 设置进度条
     */
    private void setObservable() {
        // The guard allows only one timer; each second it copies the playback position to the seek
        // bar, and ticks are skipped while paused.
        if (observable == null) {
            observable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if (playerUtil.isPlaying()) {
                                if (binding.seekBar != null) {
                                    binding.seekBar.setProgress(playerUtil.getCurrentPosition());
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Handle of the progress timer, disposed in onDestroy.
     */
    Disposable observable = null;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Scrolling the ruler copies its scrollX to every row, so all tracks stay aligned with the
        // time scale.
        binding.hsTime.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                LogUtil.error("-------------------", scrollX + "==" + scrollY);
                for (int i = 0; i < hsList.size(); i++) {
                    if (hsList.get(i) != null) {
                        hsList.get(i).setScrollX(scrollX);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Helpers must exist before showView, because getView's handlers use popAdj and
        // playerUtil.
        popAdj = new AudioPopupManager(mContext);
        playerUtil = new MediaPlayerUtil(null);
        ffmpegHandler = new FFmpegHandler(null);  //音频处理工具
        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();
        popwindow = new com.brarefen.common.widget.popup.OptionPopup(mContext);
        String path = getIntent().getStringExtra("path");
        viewList = new ArrayList<>();
        pathList = new ArrayList<>();
        hsList = new ArrayList<>();
        volumeList = new ArrayList<>();
        // Seeds the volume for the initial intent track, keeping volumeList the same length as
        // pathList.
        volumeList.add(1f);
        // addView is built here, before showView re-attaches it.
        addView = getAddView();
        pathList.add(path);
        showView();
        setObservable();
        // Registration is needed for the save callback added in onClickCallback.
        EventManager.getInstance().register(this);

    }

    /**
     * 动态添加view到布局中
     */
    private void showView() {
        // The ruler, rows and lists are all cleared and rebuilt from pathList, so this must run
        // after every change to pathList.
        binding.llView.removeAllViews();
        viewList.clear();
        hsList.clear();
        durationTotal = 0;
        for (int i = 0; i < pathList.size(); i++) {
            // Integer division drops the remainder, e.g. 65432 becomes 65.
            int duration = VTBStringUtils.getLocalVideoDuration(pathList.get(i)) / 1000;
            durationTotal += duration;
        }
        for (int i = 0; i < pathList.size(); i++) {
            // viewList.size() + 1 equals i + 1 here, giving 1-based positions that match the list
            // indices.
            View item = getView(pathList.get(i), durationTotal, viewList.size() + 1);
            binding.llView.addView(item);
            viewList.add(item);
        }
        // addView is re-attached after removeAllViews so it stays after the rows.
        binding.llView.addView(addView);
        //时间轴
        LogUtil.wtf("----------------------", durationTotal);
        // A new ruler sized to the total length replaces the old one each time.
        View viewtime = mContext.getLayoutInflater().inflate(R.layout.vba_view_rt, null);
        RulerTwoView rulerholder1 = viewtime.findViewById(R.id.ruler_time);
        rulerholder1.setLengthOfRuler(durationTotal);
        binding.llRt.removeAllViews();
        binding.llRt.addView(viewtime);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_name) {
            // The dialog is pre-filled with the current name and type; its callback only updates
            // the shown name.
            nameBuilder.setFileInfo(binding.tvName.getText().toString(), binding.tvSeType.getText().toString())
                    .setCallback(new OnItemClickListener() {
                        @Override
                        public void baseOnClick(View view, int position, Object item) {
                            binding.tvName.setText(item.toString());
                            ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_hint_12)));
                        }
                    });
            nameDialog.show();
        } else if (id == R.id.con_se_type) {
            // The selected format's name becomes the output type that the name dialog receives.
            popwindow.show(view, AudioOptions.formatOptions(mContext), null, new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object item) {
                    OptionItem formatItem = (OptionItem) item;
                    binding.tvSeType.setText(formatItem.getName());
                }
            });
        } else if (id == R.id.tv_save) {
            // At least two tracks are needed before a mix can be saved.
            if (pathList.size() <= 1) {
                ToastUtil.showToast(getString(R.string.vba_toast_14));
                return;
            }
            // Default name: the title plus a yyMMddHHmmss stamp, for example a stamp of
            // 240105093012.
            String name = VTBStringUtils.getSaveFileName(getString(R.string.vba_title_15)) + TimeUtils.getNowString(new SimpleDateFormat(("yyMMddHHmmss")));
            new AudioExportDialog(this, name, (name1, type) -> {
                // The merge does not start when the dialog returns; it waits for EventManager to
                // call onConfirm for this activity.
                EventManager.getInstance().addCallback(this, new EventManager.Callback() {
                    @Override
                    public void onConfirm() {
                        merge(name1, type, true);
                    }
                });
            }).show();
        } else if (id == R.id.iv_play) {
            // This button only pauses; playback starts from the row play buttons.
            if (playerUtil.isPlaying()) {
                playerUtil.pauseMusic();
                binding.ivPlay.setImageResource(R.mipmap.vba_ic_play);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding layout is chosen right after the base onCreate.
        setDataBindingLayout(R.layout.vba_activity_blend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and stops the progress timer.
        if (playerUtil != null) {
            playerUtil.release();
        }
        if (observable != null) {
            observable.dispose();
        }
    }
}

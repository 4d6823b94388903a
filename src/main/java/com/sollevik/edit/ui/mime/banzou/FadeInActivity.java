/*
 * Lets the user set fade-in and fade-out lengths in whole seconds for one audio file, then writes
 * a faded copy with FFmpeg. initView reads the file path from the intent, sets the stepper limit
 * and loads the preview player. The click handler adjusts the two lengths, the output name and the
 * format. Saving opens an export dialog whose callback runs startFfmpeg on an IO thread, and the
 * main thread then shows a toast and records the new file.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.audioplayer.SimpleAudioPlayer;
import com.sollevik.edit.databinding.VbaActivityFadeInBinding;
import com.sollevik.edit.utils.FileUtils;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;

public class FadeInActivity extends BaseActivity<VbaActivityFadeInBinding, BaseViewModel> {

    private FilenameInputDialog.FilenameInputDialogBuilder nameBuilder;
    private FilenameInputDialog nameDialog;
    private SimpleAudioPlayer playerPresenter;
    private OptionPopup popwindow;
    private FFmpegHandler ffmpegHandler = null;
    /**
     * Input file path taken from the "path" intent extra; it is used for the preview, the name
     * label and as the FFmpeg input.
     */
    private String   audioPath;
    /**
     * Upper bound for both steppers: the audio length in whole seconds, capped at 60.
     */
    private  int     max;
    /**
     * Fade-in and fade-out lengths in seconds, both starting at 1; the steppers keep each between
     * 0 and max.
     */
    private int       intTime  = 1;
    private int       outTime = 1;


    /**
     * Builds an afade filter command from intTime and outTime and runs it synchronously off the
     * main thread. The observable emits the saved path on success, or an empty string on a
     * non-zero result or an exception.
     */
    private void startFfmpeg(String name, String suffix, String url) {

        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {

                    // With no name, the file is named by the current time; an existing file of
                    // that name gets a timestamp appended instead of being overwritten.
                    String savePath = FileUtils.getSavePath(mContext) + File.separator
                            + (StringUtils.isEmpty(name) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(name)) + "." + suffix;
                    if (FileUtils.isPathExist(savePath)) {
                        savePath = FileUtils.getSavePath(mContext) + File.separator
                                + (StringUtils.isEmpty(name) ? VTBTimeUtils.currentDateParserLong() : VTBStringUtils.getSaveFileName(name))
                                + VTBTimeUtils.currentDateParserLong() + "." + suffix;
                    }

                    int duration = VTBStringUtils.getLocalVideoDuration(url);
                    // Integer division drops the fraction, so a 30.8 s file counts as 30 s when
                    // the fade-out start is placed.
                    duration = duration / 1000;

                    // Float copies print with a decimal, so d=1 becomes "d=1.0" in the filter
                    // text.
                    float startF = intTime;
                    float endF = outTime;

                    String cmd    ;
                    String    ffmpegCmd    = "ffmpeg -i %s -filter_complex " ;
                    // Fade-in and fade-out filters; the fade-out needs a leading comma only after a fade-in
                    String start ="";
                    if (startF != 0) {
                        start="afade=t=in:st=0:d="+startF;
                    }
                    String end="";
                    if (endF!=0){
                        // The fade-out ends at the end of the file; with duration 30 and outTime 3
                        // this gives ",afade=t=out:st=27.0:d=3.0".
                        end =",afade=t=out:st="+ (duration-endF)+":d="+endF;
                    }
                        // With no fade-in, the leading comma would leave an empty first filter, so
                        // the fade-out is rebuilt without it. Both lengths at zero would leave the
                        // filter empty, which the save button blocks.
                        if (  StringUtils.isEmpty(start) && endF != 0){
                            end="afade=t=out:st="+(duration-endF)+":d="+endF;
                        }

                    // The two %s placeholders are filled by getFFmpegCmd, which receives the input
                    // url and savePath.
                    cmd = ffmpegCmd +start + end+" %s";

                    // A one-element array lets the anonymous listener hand the result code back.
                    // executeSync has returned by the time it is read below.
                    int[] code = new int[1];
                    ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd(cmd, url, savePath), new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onProgress(int current, int total) {
                            LogUtil.error("--------------------", current + "onProgress" + total);
                        }

                        @Override
                        public void onMsg(@NonNull String message) {

                        }

                        @Override
                        public void onEnd(int result, @NonNull String message) {
                            code[0] = result;

                        }
                    });
                    emitter.onNext(code[0] == 0 ? savePath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String savaPath) throws Exception {
                        // Runs on the main thread, so the dialog and toasts can be touched here.
                        // An empty path means the save failed.
                        hideLoadingDialog();
                        if (!StringUtils.isEmpty(savaPath)) {
                            ToastUtil.showToast(
                                    String.format(
                                            getString(R.string.vba_alert_title_success), getString(R.string.vba_toast_10)
                                    )
                            );
                            LogUtil.error("------------------", savaPath);
                            // The saved file is recorded under the "type_fadein" tag.
                            VTBStringUtils.insert(mContext, savaPath, "type_fadein");
                        } else ToastUtil.showToast(getString(R.string.vba_toast_warn_error_save_02));
                    }
                });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // The name dialog and option popup are created once and reused on every click.
        nameBuilder = new FilenameInputDialog.FilenameInputDialogBuilder(mContext);
        nameDialog = nameBuilder.create();
        popwindow = new OptionPopup(mContext);
        ffmpegHandler = new FFmpegHandler(null);

        audioPath = getIntent().getStringExtra("path");
        String duration = getIntent().getStringExtra("duration");

        binding.tvName02.setText(new File(audioPath).getName());

        // Same integer seconds as in startFfmpeg; a file longer than 60 s still allows fades of at
        // most 60 s.
        max = VTBStringUtils.getLocalVideoDuration(audioPath)/1000;
         if (max>60){
             max=60;
         }

        playerPresenter = new SimpleAudioPlayer(this, binding.layoutPlayer);
        playerPresenter.load(audioPath, duration);
        playerPresenter.hideFileInfo();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_name) {
            // The dialog starts from the current name and format labels; its callback copies the
            // entered name back into tvSaveName.
            nameBuilder.setFileInfo(
                    binding.tvSaveName.getText().toString(),
                    binding.tvSeType.getText().toString()
            ).setCallback(new OnItemClickListener() {
                @Override
                public void baseOnClick(View itemView, int position, Object parms) {
                    binding.tvSaveName.setText(parms.toString());
                    ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_hint_12)));
                }
            });

            nameDialog.show();
        } else if (v.getId() == R.id.con_se_type) {
            popwindow.show(v, AudioOptions.formatOptions(mContext), null, new OnItemClickListener() {
                @Override
                public void baseOnClick(View itemView, int position, Object parms) {
                    OptionItem item = (OptionItem) parms;
                    // Only the label changes; the format used for export comes from the export
                    // dialog's suffix.
                    binding.tvSeType.setText(item.getName());
                }
            });
        } else if (v.getId() == R.id.tv_save || v.getId() == R.id.btn_save) {


            // Both lengths at zero would give FFmpeg an empty filter, so the user is warned and
            // nothing runs.
            if (intTime==0&&outTime==0){
                ToastUtil.showToast(getString(R.string.vba_toast_09));
                return;
            }

            // Default export name: a sanitised title string followed by a yyMMddHHmmss timestamp,
            // for example ending in 240101123000.
            String cutAudioName = VTBStringUtils.getSaveFileName(getString(R.string.vba_title_11)) + TimeUtils.getNowString(new SimpleDateFormat("yyMMddHHmmss"));
            new AudioExportDialog(mContext,
                    cutAudioName,
                    (name, suffix) -> startFfmpeg(name, suffix, audioPath)).show();
        } else if (v.getId() == R.id.iv_start_reduce) {

            // Reduce stops at 0, where the fade is left out of the command; add stops at max.
            if (intTime > 0) {
                intTime--;
            }
            binding.tvSize.setText(intTime + getString(R.string.vba_hint_123));

        } else if (v.getId() == R.id.iv_start_add) {
            if (intTime < max) {
                intTime++;
            }
            binding.tvSize.setText(intTime + getString(R.string.vba_hint_123));
        } else if (v.getId() == R.id.iv_end_reduce) {
            if (outTime > 0) {
                outTime--;
            }
            binding.tvOut.setText(outTime + getString(R.string.vba_hint_123));
        } else if (v.getId() == R.id.iv_end_add) {
            if (outTime < max) {
                outTime++;
            }
            binding.tvOut.setText(outTime + getString(R.string.vba_hint_123));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_fade_in);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preview player's resources when the screen is destroyed; the null check
        // covers a destroy that happens before initView created it.
        if (playerPresenter != null)
            playerPresenter.release();
    }
}

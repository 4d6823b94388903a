/*
 * Creates a silent audio file whose length the user picks on three wheels: minutes 00–59, seconds
 * 00–59 and milliseconds 000–999. Saving first asks for storage permissions, then shows an export
 * dialog for the name and extension. merge then turns the selection into milliseconds, writes the
 * file on an IO thread and hands the path, or an empty string on failure, back to the main thread.
 * A good path is recorded with the "type_blank" tag and the screen closes.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaActivityBlankBinding;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.SilenceAudioUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.widget.dialog.AudioExportDialog;
import com.sollevik.edit.widget.view.PickerView;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.util.PermissionUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BlankActivity extends WrapperBaseActivity<VbaActivityBlankBinding, BaseViewModel> {

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {

        List<String> minute = new ArrayList<>();
        List<String> second = new ArrayList<>();
        List<String> sm = new ArrayList<>();

        // Zero-padded labels still parse with Integer.valueOf in merge, e.g. "07" gives 7.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        for (int i = 0; i < 60; i++) {
            minute.add(decimalFormat.format(i));
        }

        //剩下的秒
        for (int i = 0; i < 60; i++) {
            second.add(decimalFormat.format(i));
        }

        //毫秒
        decimalFormat = new DecimalFormat("000");
        // One entry for each millisecond, 000 to 999, so the finest step is 1 ms.
        for (int i = 0; i < 1000; i++) {
            sm.add(decimalFormat.format(i));
        }

        binding.minutePv.setItems(minute, 1);
        // The select listeners are empty; the wheel values are read only when saving, in merge.
        binding.minutePv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });

        binding.secondPv.setItems(second, 0);
        binding.secondPv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });

        binding.secondMill.setItems(sm, 0);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_save || id == R.id.btn_save) {
            PermissionUtil.requestPermissions(this, true, false,
                    new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                // The default name is the title-based save name followed by a
                                // twelve-digit yyMMddHHmmss timestamp, so saves made in different
                                // seconds get different names.
                                String name = VTBStringUtils.getSaveFileName(getString(R.string.vba_title_10)) + TimeUtils.getNowString(new SimpleDateFormat("yyMMddHHmmss"));
                                new AudioExportDialog(mContext, name, (name1, fileExtension) -> {
                                    mergeAudio(name1, fileExtension);
                                }).show();
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Delegates straight to merge with the name and extension chosen in the export dialog.
     */
    private void mergeAudio(String name, String fileExtension) {
        merge(name, fileExtension);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_blank);

    }

    private void merge(String name, String fileExtension) {

        String m = binding.minutePv.getSelected();
        String s = binding.secondPv.getSelected();
        String s2 = binding.secondMill.getSelected();


        // Total length is (minutes × 60 + seconds) × 1000 + milliseconds; e.g. 01:30.250 gives (60
        // + 30) × 1000 + 250 = 90250 ms, and the largest choice, 59:59.999, is 3599999, well
        // inside int.
        int time = Integer.valueOf(m) * 60;
        time += Integer.valueOf(s);
        time = time * 1000 + Integer.valueOf(s2);

        // A zero length is refused with a toast before the loading dialog appears.
        if (time == 0) {
            ToastUtil.showToast(getString(R.string.vba_toast_05));
            return;
        }
        showLoadingDialog();

        int finalTime = time;
        // Failures are not sent through onError: any exception is emitted as an empty path, which
        // the subscriber treats as failure, so the loading dialog is hidden in that case too.
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            // The file goes into the app's save directory as name.extension, both
                            // as chosen in the export dialog.
                            String path = FileUtils.getSavePath(mContext) + File.separator + name + "." + fileExtension;

                            SilenceAudioUtils.makeSilenceWav(path, (long) finalTime);


                            emitter.onNext(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onNext("");
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        hideLoadingDialog();
                        // On success the path is recorded under the "type_blank" tag and the
                        // screen closes; on failure the screen stays open so the user can try
                        // again.
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_toast_06)));
                            LogUtil.error("------------------", path);
                            VTBStringUtils.insert(mContext, path, "type_blank");
                            finish();
                        } else {
                            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_toast_07)));
                        }
                    }
                });
    }
}

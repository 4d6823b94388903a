/*
 * Keeps an ordered list of audio paths, starting with the one passed in and growing by one with
 * each pick returned from AudioListActivity. The list is redrawn as numbered names after every
 * change. Saving needs at least two paths, asks for a name and format, and builds one ffmpeg
 * concat filter over all inputs in list order.
 */
package com.sollevik.edit.ui.mime.splicing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.entity.AudioItem;
import com.brarefen.common.util.ToastUtil;
import com.sollevik.edit.databinding.VbaActivitySplicingBinding;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.utils.ExportUtils;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.sollevik.edit.widget.dialog.AudioExportDialog;
import com.yinpinsujian.gyzys.R;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频拼接：把开始时的音频与之后选择的音频按顺序连成一个文件
 */
public class SplicingActivity extends WrapperBaseActivity<VbaActivitySplicingBinding, BaseViewModel> {
    /**
     * The order here is the order of the joined audio; repeated picks are kept as separate
     * entries.
     */
    private final List<String> pathList = new ArrayList<>();

    /**
     * Registered as a field so the launcher exists before the activity starts, which the activity
     * result API requires.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // Only a non-null AudioItem under audio is added; a cancel or an empty result leaves
            // the list unchanged.
            AudioItem audio = (AudioItem) result.getData().getSerializableExtra("audio");
            if (audio != null) {
                pathList.add(audio.getPath());
                showList();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_splicing);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vba_title_splicing));
        pathList.add(getIntent().getStringExtra("path"));
        showList();
    }

    private void showList() {
        // Clears the old rows first so a redraw does not append duplicates.
        binding.llList.removeAllViews();
        for (int i = 0; i < pathList.size(); i++) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.vba_item_splicing, binding.llList, false);
            item.setText((i + 1) + ". " + new File(pathList.get(i)).getName());
            binding.llList.addView(item);
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_add) {
            launcher.launch(new Intent(mContext, AudioListActivity.class));
        } else if (id == R.id.tv_save) {
            // A single path has nothing to join with, so save is refused until a second one is
            // added.
            if (pathList.size() <= 1) {
                ToastUtil.showToast(getString(R.string.vba_toast_14));
                return;
            }
            new AudioExportDialog(this, getString(R.string.vba_title_splicing) + VTBTimeUtils.currentDateParserLong(), this::save).show();
        }
    }

    private void save(String name, String format) {
        showLoadingDialog();
        String outPath = ExportUtils.savePath(mContext, name, format);
        StringBuilder inputs = new StringBuilder();
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < pathList.size(); i++) {
            // Each input adds the same marker sequence and its path, with the leading marker
            // skipped for the first input, and the whole string goes to getFFmpegCmd.
            inputs.append(i == 0 ? "" : "-789-456-").append("-i-789-456-").append(pathList.get(i));
            // Stream labels follow input order: three inputs give [0:a][1:a][2:a].
            filter.append("[").append(i).append(":a]");
        }
        // With three inputs the filter ends as concat=n=3:v=0:a=1[out], one audio stream and no
        // video, and that stream is mapped as the output.
        filter.append("concat=n=").append(pathList.size()).append(":v=0:a=1[out]");
        String cmd = VTBStringUtils.getFFmpegCmd("ffmpeg %s -filter_complex %s -map [out] %s", inputs, filter, outPath);
        ExportUtils.run(cmd, outPath).subscribe(out -> {
            hideLoadingDialog();
            // Success is judged only by whether the output file exists.
            if (FileUtils.isPathExist(out)) {
                ToastUtil.showToast(String.format(getString(R.string.vba_alert_title_success), getString(R.string.vba_title_splicing)));
                // Records the work as type_splicing, opens its preview and closes this screen.
                VTBStringUtils.insert(mContext, out, "type_splicing");
                AudioShowActivity.start(this, out, true);
                finish();
            } else {
                ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_04), getString(R.string.vba_title_splicing)));
            }
        });
    }
}

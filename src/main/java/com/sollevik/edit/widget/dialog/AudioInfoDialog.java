/*
 * Shows an alert with one audio file's details, filling the vba_audio_info string with its name,
 * extension, mm:ss duration, size text, last-modified date and full path.
 */
package com.sollevik.edit.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brarefen.common.util.DateUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.yinpinsujian.gyzys.R;

import java.io.File;

/**
 * 音频信息：名称、格式、时长、大小、修改时间与路径
 */
public class AudioInfoDialog {
    private final Context context;
    private final String path;

    public AudioInfoDialog(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void show() {
        File file = new File(path);
        // For a missing file, length() and lastModified() both return 0, so the size shows as 0B
        // and 0 is passed to DateUtil as the date instead of anything failing.
        String info = context.getString(R.string.vba_audio_info, file.getName(), VTBStringUtils.getFormat(path),
                VTBStringUtils.durationToString(VTBStringUtils.getLocalVideoDuration(path)),
                VTBStringUtils.bytesToString(file.length()), DateUtil.formatDate(file.lastModified()), path);
        new AlertDialog.Builder(context).setTitle(R.string.vba_hint_info).setMessage(info)
                .setPositiveButton(R.string.common_confirm, null).show();
    }
}

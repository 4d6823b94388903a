/*
 * Static helpers shared by the editor screens for names, ffmpeg command strings, time and size
 * text, asset text, app info and the work library. The path from a finished file into the library
 * runs through insert, which reads the file's duration, formats it as mm:ss, stores a RecordEntity
 * through DatabaseManager and then asks the media scanner to index the file.
 */
package com.sollevik.edit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.MediaScannerConnection;

import com.brarefen.common.util.DurationUtils;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.entitys.RecordEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 字符串、时长与作品记录工具类
 */
public class VTBStringUtils {
    /** 命令中参数之间的分隔，参数（如路径）本身可以含空格 */
    private static final String ARG_BREAK = "-789-456-";

    /** 去掉文件名中不能使用的字符 */
    public static String getSaveFileName(String name) {
        // Each of backslash, slash, colon, star, question mark, double quote, angle brackets and
        // bar becomes an underscore: "a/b:c" gives "a_b_c"; spaces and all other characters stay.
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** 按模板生成 ffmpeg 命令：模板中的空格为参数分隔，填入的参数原样保留 */
    public static String getFFmpegCmd(String template, Object... args) {
        // Spaces are swapped for the marker before formatting, so only the template's own spaces
        // become breaks: template "-i %s" with "my song.mp3" gives "-i-789-456-my song.mp3",
        // keeping the space inside the path. The marker is the same string FFmpegHandler.BREAK
        // splits on, and Locale.US keeps decimal points as dots.
        return String.format(Locale.US, template.replace(" ", ARG_BREAK), args);
    }

    /** 音视频文件的时长（毫秒），读不到时为 0 */
    public static int getLocalVideoDuration(String path) {
        // The long is narrowed to int, which holds durations up to about 24 days of milliseconds.
        return (int) DurationUtils.getDuration(path);
    }

    /** 毫秒转为 mm:ss */
    public static String durationToString(long millis) {
        long seconds = millis / 1000;
        // Minutes are not wrapped into hours: 3725000 ms is 3725 s, shown as 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 毫秒转为 HH:mm:ss */
    public static String millisecondsConvertToHMS(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped at 24, and leftover milliseconds are dropped: 3725000 ms gives
        // 01:02:05.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** 毫秒转为 HH:mm:ss.SSS（ffmpeg 的时间格式） */
    public static String millisecondsConvertToHMSS(long millis) {
        // Appends the leftover milliseconds: 3725042 ms gives 01:02:05.042.
        return millisecondsConvertToHMS(millis) + String.format(Locale.US, ".%03d", millis % 1000);
    }

    /** 文件的扩展名，含点；没有时为空 */
    public static String getFormat(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Unlike FileUtils.getFileExtension the dot is kept: "song.mp3" gives ".mp3".
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * Steps by 1024 with two decimals: 1023 gives 1023B, 1536 gives 1.50KB; sizes of a gigabyte
     * and more are still shown in MB.
     */
    public static String bytesToString(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    /** 读取 assets 中的文本 */
    public static String getJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // The buffer is sized from available() and filled by one read; a negative read count
            // is clamped to 0 so an empty asset yields an empty string, and any IOException, such
            // as a missing asset, yields the text [].
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            return new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "[]";
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel gives the app's label, or its package name when no label is set.
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    public static String getCurrentPkgName(Context context) {
        return context.getPackageName();
    }

    /** 复制文字到剪贴板 */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name is used as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(getAppName(context), text));
    }

    /** 把新作品记入作品库，function 为生成它的功能 */
    public static void insert(Context context, String path, String function) {
        // The duration is read from the file itself, so the file must be fully written before this
        // call; a duration that reads as 0 is stored as 00:00.
        RecordEntity entity = new RecordEntity();
        entity.setName(new File(path).getName());
        entity.setPath(path);
        entity.setDuration(durationToString(getLocalVideoDuration(path)));
        entity.setCreateTime(System.currentTimeMillis());
        entity.setType("type_establish");
        entity.setFunction(function);
        DatabaseManager.getInstance(context).getRecordDao().insert(entity);
        // The media scan is requested only after the record is stored; scanFile works
        // asynchronously and no callback is passed here.
        updateGallery(context, path);
    }

    /** 通知媒体库扫描新文件 */
    public static void updateGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

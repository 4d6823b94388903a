/*
 * Helpers for duration text, a media file's duration and file names.
 */
package com.brarefen.common.util;

import android.media.MediaMetadataRetriever;

import java.util.Locale;

/**
 * 时长与媒体名称工具类
 */
public class DurationUtils {
    /** 毫秒转为 mm:ss，满一小时为 HH:mm:ss */
    public static String formatDuration(long millis) {
        // The sub-second remainder is dropped: 59999 ms gives "00:59", 3599000 gives "59:59" and
        // 3661000 gives "01:01:01".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 从文件读取时长（毫秒），读不到时为 0 */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is milliseconds as text; a missing value, a path that can't be
            // opened or an unparsable number all give 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Released in every case, and failures while releasing are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** 文件名去掉扩展名 */
    public static String getTitle(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: ".mp3" stays, and "a.b.mp3" becomes
        // "a.b".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** 去掉首尾空白，null 为空字符串 */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}

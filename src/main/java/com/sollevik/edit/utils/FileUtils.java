/*
 * Static helpers for the editor's storage: where finished works and intermediate files live,
 * splitting path names, copying, writing text and removing files or whole trees. Saved works go
 * under the AudioEdit directory resolved by the common FileUtil, while intermediate files sit in a
 * temp folder under the app cache; the helpers share no state.
 */
package com.sollevik.edit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brarefen.common.util.DurationUtils;
import com.brarefen.common.util.FileUtil;

import java.io.File;

/**
 * 作品目录与文件操作
 */
public class FileUtils {
    private static final String SAVE_DIR = "AudioEdit";

    /** 作品保存目录，不存在时创建 */
    public static String getSavePath(Context context) {
        return FileUtil.getStorageDir(context, SAVE_DIR);
    }

    /** 中间文件目录（应用缓存中），不存在时创建 */
    public static String getTempFilePath(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        // Creates any missing parents, and an existing directory is left as it is, so the same
        // path comes back on every call.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 文件名去掉扩展名 */
    public static String getFileNameNoExtension(String path) {
        return DurationUtils.getTitle(new File(path).getName());
    }

    /** 扩展名，不含点 */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        // Only the last dot counts: "a.tar.gz" gives "gz", while "song" and "song." both give an
        // empty string.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean copyFile(String from, String to) {
        return FileUtil.copyFile(from, to);
    }

    /** 把文字写入 dir 中的 fileName */
    public static void writeTxtToFile(String text, String dir, String fileName) {
        new File(dir).mkdirs();
        // An existing file is overwritten, not appended to; an IOException is printed and not
        // passed on.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, fileName))) {
            out.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPathExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** 删除文件或整个目录 */
    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    /**
     * Children are deleted depth first so each directory is empty by the time its own delete runs;
     * listFiles is null for a plain file, which is then deleted directly. Only the top-level
     * result is returned, so a child that fails to go shows up as the parent's delete returning
     * false.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}

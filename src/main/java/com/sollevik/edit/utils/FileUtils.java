package com.sollevik.edit.utils;

import android.content.Context;
import android.text.TextUtils;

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

    public static boolean isPathExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** 删除文件或整个目录 */
    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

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

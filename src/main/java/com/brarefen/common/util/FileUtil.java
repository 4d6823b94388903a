/*
 * Copies one file in 1 KB chunks and builds a storage directory path, creating the directory if it
 * is absent. The two static helpers share only the log tag and can be called in any order. Both
 * report trouble through the return value or the log rather than by throwing.
 */
package com.brarefen.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {
    private static final String TAG = "VtbFileUtil";
    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            // Holds the byte count from each read; the value -1 ends the copy loop.
            int byteread = 0;
            File oldFile = new File(oldPath);
            // These checks run before any stream opens, so a missing, non-file or unreadable
            // source returns false without creating or truncating newPath.
            if (!oldFile.exists()) { //文件不存在时
                Log.e(TAG, "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) { //不是文件
                Log.e(TAG, "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                Log.e(TAG, "copyFile:  oldFile cannot read.");
                return false;
            }

            // Both streams close even when a read or write throws; the exception then reaches the
            // outer catch and the method returns false.
            try (FileInputStream inStream = new FileInputStream(oldPath); //读入原文件
                 FileOutputStream fs = new FileOutputStream(newPath)) {
                // A 2500-byte file is copied as reads of 1024, 1024 and 452 bytes, after which
                // read returns -1.
                byte[] buffer = new byte[1024];
                while ( (byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                fs.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取存储目录，不存在时创建
     *
     * @param ctx Context
     * @param dirName 目录名
     * @return String 目录路径
     */
    public static String getStorageDir(Context ctx, String dirName) {
        String userPath;
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) { //SD卡挂载
            // Above Android 10 (API 29) the path goes under the app-specific external files
            // directory; at API 29 or below it goes under the shared external storage root.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ) {
                userPath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + dirName;
            } else {
                userPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dirName;
            }

        } else {//sd卡未挂载
            // When external storage is not mounted, the app's internal files directory is used.
            userPath = ctx.getFilesDir().getAbsolutePath() + File.separator + dirName;
        }
        File file = new File(userPath);
        if (!file.exists()) {
            // mkdir creates only the last path segment and its result is ignored, so the path is
            // returned whether or not creation succeeded.
            file.mkdir();
        }
        return userPath;
    }
}

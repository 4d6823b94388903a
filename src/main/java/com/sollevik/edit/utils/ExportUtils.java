/*
 * Helpers for exporting work: savePath builds an output path that avoids an existing file name,
 * and run turns an ffmpeg command into an Observable that runs it off the main thread. The
 * Observable does nothing until it is subscribed.
 */
package com.sollevik.edit.utils;

import android.content.Context;

import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * 导出作品：保存路径与在后台运行的 ffmpeg 命令
 */
public class ExportUtils {
    /** 作品目录中 name.format，已存在时在名称后加上时间 */
    public static String savePath(Context context, String name, String format) {
        // Example: name song with format mp3 gives song.mp3 in the save folder; if that exists,
        // the value of currentDateParserLong() is inserted before the extension, and that second
        // name is not checked again.
        String path = FileUtils.getSavePath(context) + File.separator + VTBStringUtils.getSaveFileName(name) + "." + format;
        if (FileUtils.isPathExist(path)) {
            path = FileUtils.getSavePath(context) + File.separator + VTBStringUtils.getSaveFileName(name)
                    + VTBTimeUtils.currentDateParserLong() + "." + format;
        }
        return path;
    }

    /** 在 io 线程运行命令，结束后在主线程给出输出路径（失败时为空） */
    public static Observable<String> run(String command, String outPath) {
        return Observable.fromCallable(() -> {
            // A one-element array holds the result code because the anonymous listener cannot
            // assign a local variable.
            int[] code = new int[1];
            new FFmpegHandler(null).executeSync(command, new OnHandleListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onMsg(String message) {
                }

                @Override
                public void onProgress(int progress, int duration) {
                }

                @Override
                public void onEnd(int result, String message) {
                    code[0] = result;
                }
            });
            // executeSync blocks until the command finishes; a result code of 0 means success and
            // returns outPath, and any other code returns an empty string.
            return code[0] == 0 ? outPath : "";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

// Stand-in for FFmpegAndroid (com.frank.ffmpeg, not served): what a run of ffmpeg reports.
package com.frank.ffmpeg.listener;

public interface OnHandleListener {
    void onBegin();

    void onMsg(String message);

    /** progress 0..100 of the input's duration (in ms) */
    void onProgress(int progress, int duration);

    /** result is ffmpeg's exit code: 0 when it succeeded */
    void onEnd(int result, String message);
}

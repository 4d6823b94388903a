// Stand-in for FFmpegAndroid (com.frank.ffmpeg, not served): a dialog showing a title and ffmpeg's progress.
package com.frank.ffmpeg.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class FFmpegProgressDialog extends ProgressDialog {
    public FFmpegProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setCancelable(false);
    }

    public static class Builder {
        private final Context context;
        private FFmpegProgressDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public FFmpegProgressDialog create() {
            dialog = new FFmpegProgressDialog(context);
            return dialog;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setProgress(int progress) {
            dialog.setProgress(progress);
            return this;
        }
    }
}

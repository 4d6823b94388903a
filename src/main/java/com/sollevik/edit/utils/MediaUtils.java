/*
 * Reads an audio file's embedded picture with MediaMetadataRetriever and decodes those bytes into
 * a Bitmap.
 */
package com.sollevik.edit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

/**
 * 媒体信息
 */
public class MediaUtils {
    /** 音频内嵌的专辑封面，没有时为 null */
    public static Bitmap getAudioCover(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Release runs on every return; a failure there is dropped so it cannot replace the
            // result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

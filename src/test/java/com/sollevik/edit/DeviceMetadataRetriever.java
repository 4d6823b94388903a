/*
 * Replaces the platform metadata retriever in tests. setDataSource only stores the path, and
 * extractMetadata reads the duration in milliseconds and the bit rate from ffprobe for that file.
 * It returns null for a missing path, a missing file or any other key.
 */
package com.sollevik.edit;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The device's media metadata: a file's duration and bit rate as ffprobe reads them. */
@Implements(MediaMetadataRetriever.class)
public class DeviceMetadataRetriever extends ShadowMediaMetadataRetriever {
    private String path;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        this.path = path;
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        if (path == null || !new java.io.File(path).exists()) {
            return null;
        }
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) {
            // The ffprobe seconds are rounded to whole milliseconds and returned as text.
            return String.valueOf(Device.durationMs(path));
        }
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_BITRATE) {
            return Device.probe(path, "format=bit_rate");
        }
        return null;
    }
}

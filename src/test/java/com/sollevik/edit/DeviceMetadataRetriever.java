package com.sollevik.edit;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The device's media metadata: a file's duration as ffprobe reads it. */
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
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION && path != null && new java.io.File(path).exists()) {
            return String.valueOf(Device.durationMs(path));
        }
        return null;
    }
}

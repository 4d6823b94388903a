// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served): a picked image or video, under the
// callers' obfuscated field names (c = path, i = duration in ms).
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public final String c;
    public final long i;

    public Photo(String path, long duration) {
        this.c = path;
        this.i = duration;
    }
}

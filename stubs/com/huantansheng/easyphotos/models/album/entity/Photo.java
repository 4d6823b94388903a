// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served): a picked image or video (its duration in ms).
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public final String path;
    public final long duration;

    public Photo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }
}

/*
 * Mutable description of a local video that VideoFragment builds from MediaStore rows; url holds a
 * file path, not a network address.
 */
package com.sollevik.edit.entitys;

/**
 * 本地视频
 */
public class VideoListEntity {
    private String url;
    private String title;
    /**
     * Already formatted text from DurationUtils.formatDuration, not a millisecond count.
     */
    private String duration;
    /**
     * VideoFragment never sets this, so it stays 0 there.
     */
    private long size;
    private long lastModified;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}

/*
 * Plain record of one local audio file, with getters and setters and no checks. It is
 * Serializable, so it can travel in an Intent or Bundle extra; its String and long fields are
 * serializable as well.
 */
package com.brarefen.common.entity;

import java.io.Serializable;

/**
 * 本地音频：路径、名称、时长、大小、修改时间与格式
 */
public class AudioItem implements Serializable {
    /**
     * Numeric fields read 0 and text fields null until set.
     */
    private long id;
    private String path;
    private String name;
    private String artist;
    /**
     * Kept as text, unlike size and lastModified, so it holds whatever form the caller sets.
     */
    private String duration;
    private long size;
    private long lastModified;
    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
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

    /** 格式（扩展名） */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

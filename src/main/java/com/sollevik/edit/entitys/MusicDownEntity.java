/*
 * Plain mutable record of a downloaded effect that pairs its source URL with the local save path,
 * a display name and a time value; every setter stores its argument as given, with no validation
 * or null checks.
 */
package com.sollevik.edit.entitys;

/**
 * 已下载的音效
 */
public class MusicDownEntity {
    private String downUrl;
    private String savePath;
    private String name;
    private long time;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

/*
 * Sound effect entry listed by MusicDownloadAdapder, which shows time through durationToString and
 * shows the download button while savePath is empty.
 */
package com.sollevik.edit.entitys;

/**
 * 音效：资源地址、名称、时长（秒），下载后的本地路径
 */
public class MusicDbEntity {
    private String audio_url;
    private String chaper;
    private long duration;
    private long time;
    private String savePath;

    public String getAudio_url() {
        return audio_url;
    }

    public String getChaper() {
        return chaper;
    }

    public long getDuration() {
        return duration;
    }

    /** 时长（毫秒） */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Setting a non-empty path hides that row's download button on the next bind.
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}

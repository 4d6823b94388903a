/*
 * Mutable holder for the audio edit settings that AudioEditActivity turns into an ffmpeg filter;
 * the default values leave the sound unchanged.
 */
package com.sollevik.edit.entitys;

/**
 * 音频编辑的音量、音调与淡入淡出（秒，0 为不使用）
 */
public class AudioEditVolumeEntity {
    /**
     * Percent of original loudness: 100 gives volume=1.00 and 150 gives volume=1.50.
     */
    private int volumeProgress = 100;
    /**
     * 50 leaves pitch unchanged; the settings text shows this value minus 50.
     */
    private int toneProgress = 50;
    private int fadeIn;
    private int fadeOut;

    public int getVolumeProgress() {
        return volumeProgress;
    }

    public void setVolumeProgress(int volumeProgress) {
        this.volumeProgress = volumeProgress;
    }

    public int getToneProgress() {
        return toneProgress;
    }

    public void setToneProgress(int toneProgress) {
        this.toneProgress = toneProgress;
    }

    public int getFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(int fadeIn) {
        this.fadeIn = fadeIn;
    }

    public int getFadeOut() {
        return fadeOut;
    }

    public void setFadeOut(int fadeOut) {
        this.fadeOut = fadeOut;
    }
}

/*
 * Holds a music entry as an icon resource id, a label and a raw audio resource id.
 */
package com.prilania.musicedit.entitys;

/**
 * 背景音乐：图标、名称与音频资源
 */
public class Music {
    public final int icon;
    public final String label;
    public final int rawFile;

    public Music(int icon, String label, int rawFile) {
        this.icon = icon;
        this.label = label;
        this.rawFile = rawFile;
    }
}

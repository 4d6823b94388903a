/*
 * Maps a stored sound name to a raw sound resource. setSound saves any name under KEY_SOUND;
 * getSoundRes finds the saved name in NAMES and returns the SOUNDS entry at the same index.
 */
package com.prilania.musicedit.module.metronome.core;

import android.content.Context;

import com.brarefen.common.util.SpUtil;
import com.yinpinsujian.gyzys.R;

/**
 * 节拍器音色：选中的音色名称保存在偏好设置中
 */
public class SoundProfile {
    private static final String KEY_SOUND = "METRONOME_SOUND";
    /**
     * NAMES and SOUNDS are parallel arrays and must keep the same length and order; a stored 拍手,
     * at index 2, yields SOUNDS[2].
     */
    private static final String[] NAMES = {"原音", "低音鼓", "拍手", "响棒", "电子"};
    private static final int[] SOUNDS = {R.raw.metronome_original, R.raw.metronome_bass_drum,
            R.raw.metronome_clap, R.raw.metronome_clave, R.raw.metronome_electronic};

    private final Context context;

    public SoundProfile(Context context) {
        this.context = context;
    }

    public void setSound(String name) {
        // The name is not checked against NAMES, so any string can be saved.
        SpUtil.putString(context, KEY_SOUND, name);
    }

    public String getSound() {
        return SpUtil.getString(context, KEY_SOUND, NAMES[0]);
    }

    /** 当前音色的声音资源，未知名称时为原音 */
    public int getSoundRes() {
        String name = getSound();
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return SOUNDS[i];
            }
        }
        // An unknown or outdated name falls back to the first sound.
        return SOUNDS[0];
    }
}

/*
 * Builds the value-and-label choice lists for audio output format, bitrate and sample rate. The
 * format and bitrate lists are rebuilt on each call, and some of their labels come from the given
 * context's string resources. The sample-rate list needs no context: it is built on the first call
 * and then reused.
 */
package com.sollevik.edit.audioconfig;

import android.content.Context;

import com.yinpinsujian.gyzys.R;
import com.brarefen.common.entity.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class AudioOptions {
    /**
     * Starts as null and is filled once by sampleRateOptions; every caller then gets this same
     * list instance, so changes one caller makes to it show up for later callers.
     */
    private static List<OptionItem> cachedSampleRates;

    public static List<OptionItem> formatOptions(Context context) {
        List<OptionItem> list = new ArrayList<>();
        // Each value is the lowercase format key; only the WAV and MP3 labels add a resource hint
        // in parentheses.
        list.add(new OptionItem("wav", "WAV(" + context.getString(R.string.vba_hint_01) + ")"));
        list.add(new OptionItem("mp3","MP3(" + context.getString(R.string.vba_hint_02) + ")"));
        list.add(new OptionItem("aac","AAC"));
        list.add(new OptionItem("flac","FLAC"));
        list.add(new OptionItem("m4a","M4A"));
        return list;
    }

    public static List<OptionItem> bitrateOptions(Context context) {
        List<OptionItem> list = new ArrayList<>();
        // Each value is the bitrate in bits per second as a string, so 48000 is labelled 48Kbps
        // (value divided by 1000).
        list.add(new OptionItem(String.valueOf(48000), context.getString(R.string.vba_hint_03) + "-48Kbps"));
        list.add(new OptionItem(String.valueOf(96000), context.getString(R.string.vba_hint_04) + "-96Kbps"));
        list.add(new OptionItem(String.valueOf(128000), context.getString(R.string.vba_hint_05) + "-128Kbps"));
        list.add(new OptionItem(String.valueOf(192000), context.getString(R.string.vba_hint_06) + "-192Kbps"));
        list.add(new OptionItem(String.valueOf(256000), context.getString(R.string.vba_hint_07) + "-256Kbps"));
        list.add(new OptionItem(String.valueOf(320000), context.getString(R.string.vba_hint_08) + "-320Kbps"));
        return list;
    }

    public static List<OptionItem> sampleRateOptions() {
        // Only the first call fills the cache.
        if (cachedSampleRates == null) {
            cachedSampleRates = new ArrayList<>();
            cachedSampleRates.add(new OptionItem(String.valueOf(8000),"8000Hz"));
            cachedSampleRates.add(new OptionItem(String.valueOf(16000),"16000Hz"));
            cachedSampleRates.add(new OptionItem(String.valueOf(22050),"22050Hz"));
            cachedSampleRates.add(new OptionItem(String.valueOf(32000),"32000Hz"));
            cachedSampleRates.add(new OptionItem(String.valueOf(44100),"44100Hz"));
            cachedSampleRates.add(new OptionItem(String.valueOf(48000),"48000Hz"));
        }
        return cachedSampleRates;
    }
}

// Stand-in for FFmpegAndroid (com.frank.ffmpeg, not served): builds the equaliser command. The bands are
// gains (dB + 10) at ISO centre frequencies; the command's arguments are separated by the break mark.
package com.frank.ffmpeg.util;

import com.frank.ffmpeg.handler.FFmpegHandler;

import java.util.List;
import java.util.Locale;

public class FFmpegUtil {
    private static final int[] FREQUENCIES = {65, 92, 131, 185, 262, 370, 523, 740, 1047, 1480, 2093, 2960, 4186, 5920, 8372, 11840, 16744, 20000};

    public static String audioEqualizer(String input, List<String> bands, String output) {
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < bands.size() && i < FREQUENCIES.length; i++) {
            float gain = Float.parseFloat(bands.get(i)) - 10;
            if (gain != 0) {
                filter.append(filter.length() == 0 ? "" : ",")
                        .append(String.format(Locale.US, "equalizer=f=%d:t=o:w=1:g=%.1f", FREQUENCIES[i], gain));
            }
        }
        return String.join(FFmpegHandler.BREAK, "ffmpeg", "-i", input, "-af", filter.length() == 0 ? "anull" : filter.toString(), output);
    }
}

/*
 * Writes a WAV file of pure silence: a 44-byte little-endian PCM header followed by zero-filled
 * sample data.
 */
package com.sollevik.edit.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 生成静音音频
 */
public class SilenceAudioUtils {
    private static final int SAMPLE_RATE = 44100;
    private static final short CHANNELS = 2;
    private static final short BITS = 16;

    /** 写入时长为 millis 毫秒的静音 WAV（44100Hz 立体声 16 位） */
    public static void makeSilenceWav(String path, long millis) throws IOException {
        int frameSize = CHANNELS * BITS / 8;
        // Counts whole frames of 4 bytes: 1500 ms gives 66150 frames, so 264600 bytes of data.
        int dataSize = (int) (SAMPLE_RATE * millis / 1000) * frameSize;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, that is 36 + dataSize; format 1 is PCM, the
        // byte rate is 44100 × 4 = 176400 and the block align is 4.
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort(CHANNELS).putInt(SAMPLE_RATE)
                .putInt(SAMPLE_RATE * frameSize).putShort((short) frameSize).putShort(BITS)
                .put("data".getBytes()).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            // The whole data block is allocated in memory at once before writing.
            out.write(new byte[dataSize]);
        }
    }
}

/*
 * Parses a RIFF/WAVE file chunk by chunk, reading channel count, sample rate and bit depth from
 * the fmt chunk. It then reduces the data chunk to one peak value per block of 1024 samples per
 * channel. create is the only way in. It returns null on an IOException, a non-WAVE header, a data
 * chunk met when the bit depth is not 16, or a file with no data chunk.
 */
package com.sollevik.edit.widget.view.wave02;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 音频的帧：读取 16 位 PCM 的 WAV，每帧（1024 个采样）记下峰值，供波形显示
 */
public class SoundFile {
    public interface ProgressListener {
        /** 返回 false 时停止读取 */
        boolean reportProgress(double fractionComplete);
    }

    private static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    private int[] frameGains;

    private SoundFile() {
    }

    /** 读取 path 的帧，不是 16 位 PCM 的 WAV 时为 null */
    public static SoundFile create(String path, ProgressListener listener) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[12];
            file.readFully(header);
            if (!new String(header, 0, 4).equals("RIFF") || !new String(header, 8, 4).equals("WAVE")) {
                return null;
            }
            SoundFile sound = new SoundFile();
            int bits = 0;
            // The loop walks 8-byte chunk headers while a whole header still fits. fmt must come
            // before data, because bits stays 0 until fmt has been read.
            while (file.getFilePointer() + 8 <= file.length()) {
                byte[] chunk = new byte[8];
                file.readFully(chunk);
                ByteBuffer id = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                String name = new String(chunk, 0, 4);
                // The chunk size is an unsigned 32-bit little-endian field, masked into a long so
                // that large sizes stay positive.
                long size = id.getInt(4) & 0xffffffffL;
                if (name.equals("fmt ")) {
                    byte[] fmt = new byte[(int) size];
                    file.readFully(fmt);
                    ByteBuffer buffer = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    sound.channels = buffer.getShort(2);
                    sound.sampleRate = buffer.getInt(4);
                    bits = buffer.getShort(14);
                } else if (name.equals("data")) {
                    if (bits != 16) {
                        return null;
                    }
                    // The size is capped at what remains in the file, so a truncated data chunk
                    // yields fewer bytes per frame instead of reading past the end.
                    sound.readFrames(file, Math.min(size, file.length() - file.getFilePointer()), listener);
                    return sound;
                } else {
                    // Unknown chunks are skipped along with one pad byte when their size is odd,
                    // since RIFF chunks are padded to even length.
                    file.seek(file.getFilePointer() + size + (size & 1));
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private void readFrames(RandomAccessFile file, long size, ProgressListener listener) throws IOException {
        int frameBytes = SAMPLES_PER_FRAME * channels * 2;
        // The division rounds up so that a partial tail still gets a frame. In stereo a frame is
        // 4096 bytes, so 10000 bytes give 3 frames, the last holding 1808 bytes.
        int frames = (int) ((size + frameBytes - 1) / frameBytes);
        frameGains = new int[frames];
        byte[] bytes = new byte[frameBytes];
        for (int frame = 0; frame < frames; frame++) {
            int read = file.read(bytes, 0, (int) Math.min(frameBytes, size - (long) frame * frameBytes));
            // Only the bytes actually read are wrapped. A -1 at end of file becomes an empty
            // buffer and a peak of 0. Because channels are interleaved, the peak covers every
            // channel.
            ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, Math.max(read, 0)).order(ByteOrder.LITTLE_ENDIAN);
            int peak = 0;
            while (buffer.remaining() >= 2) {
                peak = Math.max(peak, Math.abs(buffer.getShort()));
            }
            // Dropping the low 7 bits maps the 16-bit range to 0..255: 32767 gives 255 and 1000
            // gives 7. Math.abs of -32768 is 32768, which gives 256, and the cap brings it back to
            // 255.
            frameGains[frame] = Math.min(peak >> 7, 255);
            // Progress is the fraction of frames done, for example 1/3 after the first of 3
            // frames. A false reply stops reading and leaves the later frames at 0.
            if (listener != null && !listener.reportProgress((frame + 1) / (double) frames)) {
                return;
            }
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    /** 每帧的峰值，0..255 */
    public int[] getFrameGains() {
        return frameGains;
    }
}

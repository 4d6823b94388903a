package com.sollevik.edit;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.sollevik.edit.utils.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a device gives the app in tests: media files, the media store, media info; and checks with ffprobe. */
public final class Device {
    private Device() {
    }

    /** The device's external storage, mounted, and the app's works folder on it. */
    public static File storage(Context context) {
        // Must come before getSavePath, because the works folder lies on external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return new File(FileUtils.getSavePath(context));
    }

    /** Runs a command and returns what it printed; fails when it fails. */
    public static String run(String... command) {
        try {
            // Stderr is merged into stdout, so one reader drains both and the process cannot block
            // on a full pipe.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    out.append(line).append('\n');
                }
            }
            // The output is drained before waiting, and a non-zero exit fails with the command and
            // everything it printed.
            if (process.waitFor() != 0) {
                throw new IllegalStateException(String.join(" ", command) + "\n" + out);
            }
            // Trimmed so that a single probed value compares as plain text.
            return out.toString().trim();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tone of the given length made by ffmpeg (mono), in the format of the file's extension. */
    public static File tone(File dir, String name, double seconds, int frequency) {
        File file = new File(dir, name);
        // Always mono at 8000 Hz; the tests' sample maths relies on that rate.
        run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=" + frequency + ":duration=" + seconds,
                "-ac", "1", "-ar", "8000", file.getPath());
        return file;
    }

    public static String probe(String path, String entry) {
        // nw=1:nk=1 prints bare values, one per line.
        return run("ffprobe", "-v", "error", "-show_entries", entry, "-of", "default=nw=1:nk=1", path);
    }

    public static long durationMs(String path) {
        // Only the first line is used. Seconds become rounded milliseconds: 3.0 gives 3000.
        return Math.round(Double.parseDouble(probe(path, "format=duration").split("\n")[0]) * 1000);
    }

    /** Media info for the players, and the media store's audio rows for these files (no videos). */
    public static void install(Context context, File... audios) {
        // Each player's length is probed from the file at its private data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) durationMs(ReflectionHelpers.getField(source, "dataSource")), 0));
        // These lists are static and outlive a test, so each install starts them empty and accepts
        // inserts again.
        MediaStoreProvider.audio.clear();
        MediaStoreProvider.video.clear();
        MediaStoreProvider.inserted.clear();
        MediaStoreProvider.images.clear();
        MediaStoreProvider.updated.clear();
        MediaStoreProvider.refuseInserts = false;
        for (int i = 0; i < audios.length; i++) {
            File file = audios[i];
            // The column order must match the audio projection in query. Ids start at 1, and the
            // mime type comes from the extension: "a.wav" gives "audio/wav".
            MediaStoreProvider.audio.add(new Object[]{i + 1, file.getPath(), file.getName(), "<unknown>", durationMs(file.getPath()), file.length(),
                    "", null, "audio/" + file.getName().substring(file.getName().lastIndexOf('.') + 1), i + 1});
        }
        // Registered under the media store authority, so the app's media queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** A file with an audio name that holds no audio, as a damaged download would. */
    public static File damaged(File dir, String name) {
        File file = new File(dir, name);
        try {
            java.nio.file.Files.write(file.toPath(), "not audio".getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A video of the given length with a tone as its sound, made by ffmpeg, and its media store row. */
    public static File video(File dir, String name, double seconds) {
        File file = new File(dir, name);
        // -shortest ends the file with the shorter of the two inputs.
        run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-shortest", file.getPath());
        // The column order matches the video projection: data, duration, size.
        MediaStoreProvider.video.add(new Object[]{file.getPath(), durationMs(file.getPath()), file.length()});
        return file;
    }

    /** An image made by ffmpeg, and its media store row. */
    public static File image(File dir, String name) {
        File file = new File(dir, name);
        run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:size=32x32", "-frames:v", "1", file.getPath());
        MediaStoreProvider.images.add(new Object[]{file.getPath()});
        return file;
    }

    /** The device's media store: rows for audio and video, and inserts (ringtones) that answer with a new row's uri. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<Object[]> audio = new ArrayList<>();
        static final List<Object[]> video = new ArrayList<>();
        static final List<Object[]> images = new ArrayList<>();
        static final List<ContentValues> inserted = new ArrayList<>();
        static final List<ContentValues> updated = new ArrayList<>();
        /** Newer Android versions may refuse an insert that names the file by its path. */
        public static boolean refuseInserts;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri path picks the table; anything that is neither video nor images gets the
            // audio rows.
            boolean isVideo = uri.getPath().contains("/video/");
            boolean isImage = uri.getPath().contains("/images/");
            MatrixCursor cursor = new MatrixCursor(isImage ? new String[]{MediaStore.Images.Media.DATA} : isVideo
                    ? new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE}
                    : new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.ALBUM_ID});
            for (Object[] row : isImage ? images : isVideo ? video : audio) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (refuseInserts) {
                // A null uri is how this provider refuses an insert.
                return null;
            }
            inserted.add(values);
            // New ids start above 100: the first insert answers 101.
            return ContentUris.withAppendedId(uri, inserted.size() + 100);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Every update is kept for checks and reports one row changed.
            updated.add(values);
            return 1;
        }
    }

    /** Lets the main looper run until the condition holds (work in the background posts its result there). */
    public static void waitUntil(BooleanSupplier condition) {
        // Fails after 60 seconds rather than hanging.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs results posted from background work; the sleep gives that work time to go on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever was posted as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 16-bit samples of an audio file, decoded by ffmpeg. */
    public static short[] samples(String path) {
        try {
            File raw = File.createTempFile("samples", ".raw");
            // Decoded as signed 16-bit little-endian mono, whatever the source's format.
            run("ffmpeg", "-nostdin", "-y", "-v", "error", "-i", path, "-f", "s16le", "-ac", "1", raw.getPath());
            byte[] bytes = Files.readAllBytes(raw.toPath());
            short[] samples = new short[bytes.length / 2];
            for (int i = 0; i < samples.length; i++) {
                // The low byte is masked and the high byte keeps its sign: bytes 0x00, 0xFF give
                // -256. A trailing odd byte is dropped.
                samples[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
            }
            return samples;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

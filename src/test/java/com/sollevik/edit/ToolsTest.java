/*
 * Runs the audio tools (format conversion, cutting, joining and mixing) under Robolectric on
 * generated test tones, and checks the files they save. Each test opens a screen through start
 * with the audio's path and a duration extra, then drives the screen's views. It waits through
 * works until a record of the tool's function type appears in the database. It then checks the
 * saved file with Device's probe, duration and sample helpers. pick answers the screen's request
 * for the audio list with a chosen file. Failures are provoked with a damaged file and must show a
 * retry toast without adding a record.
 */
package com.sollevik.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sollevik.edit.Screens.crossings;
import static com.sollevik.edit.Screens.export;
import static com.sollevik.edit.Screens.peak;
import static com.sollevik.edit.Screens.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brarefen.common.entity.AudioItem;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.entitys.RecordEntity;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.ui.mime.banzou.TransformationActivity;
import com.sollevik.edit.ui.mime.blend.BlendActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.splicing.SplicingActivity;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.widget.view.AudioRangeSeekBar;
import com.yinpinsujian.gyzys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMetadataRetriever.class)
public class ToolsTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    private File dir;

    @Before
    public void setUp() {
        dir = Device.storage(context);
        Device.install(context);
    }

    /**
     * The duration extra takes a different form per screen: conversion gets "00:02", while the
     * other tools get milliseconds such as "4000".
     */
    private <T extends Activity> T start(Class<T> screen, File audio, String duration) {
        Intent intent = new Intent(context, screen).putExtra("path", audio.getPath()).putExtra("duration", duration);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The records a tool has saved, found by its function type; the tests wait on their count to
     * know a save has finished.
     */
    private List<RecordEntity> works(String function) {
        return DatabaseManager.getInstance(context).getRecordDao().findByFunction(function);
    }

    /** Gives the screen the audio its picker would return. */
    private static void pick(Activity screen, File audio) {
        // Takes the latest activity the screen started for a result, which must be the audio list.
        // It then returns the file to the screen as an AudioItem in the "audio" extra with
        // RESULT_OK.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AudioListActivity.class.getName(), picker.getComponent().getClassName());
        AudioItem item = new AudioItem();
        item.setPath(audio.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("audio", item));
    }

    private static void assertDuration(double seconds, String path) {
        // Allows 200 ms either way; for example, 2 seconds passes any length from 1800 to 2200 ms.
        assertEquals(seconds * 1000, Device.durationMs(path), 200);
    }

    @Test
    public void convertWritesEachOfferedFormatAndRefusesTheSameOne() {
        // The same tone, 2 s at 440 Hz, exists as wav and as mp3; the mp3 is the input when mp3
        // output is tested, because a format equal to the input's is refused.
        File wav = Device.tone(dir, "tone a.wav", 2, 440);
        File mp3 = Device.tone(dir, "tone b.mp3", 2, 440);
        // Each row holds the output extension, the input type, and the format name probe must
        // report; for m4a that is the combined mov and mp4 family name.
        String[][] formats = {{"wav", "mp3", "wav"}, {"mp3", "wav", "mp3"}, {"aac", "wav", "aac"}, {"flac", "wav", "flac"}, {"m4a", "wav", "mov,mp4,m4a,3gp,3g2,mj2"}};
        // These views are in the same order as the rows above.
        int[] views = {R.id.v_format_wav, R.id.v_format_mp3, R.id.v_format_acc, R.id.v_format_flac, R.id.v_format_m4a};
        for (int i = 0; i < formats.length; i++) {
            File input = formats[i][1].equals("mp3") ? mp3 : wav;
            TransformationActivity screen = start(TransformationActivity.class, input, "00:02");
            screen.findViewById(views[i]).performClick();
            screen.findViewById(R.id.btn_save).performClick();
            // Copied into an effectively final local so the lambda may use it.
            int index = i;
            // Each pass adds one record, so pass i waits until there are i + 1 records.
            Device.waitUntil(() -> works("type_transformation").size() == index + 1);
            String out = works("type_transformation").get(0).getPath();
            assertTrue(out, out.endsWith("." + formats[i][0]));
            assertEquals(formats[i][2], Device.probe(out, "format=format_name"));
            assertDuration(2, out);
        }

        // With wav input and no format clicked, saving must be refused as already in that format.
        TransformationActivity same = start(TransformationActivity.class, wav, "00:02");
        same.findViewById(R.id.btn_save).performClick();
        assertEquals("已是该格式，请选择其它格式", toast());

        // A damaged input with mp3 chosen must fail with the retry toast and leave only the five
        // earlier records.
        TransformationActivity damaged = start(TransformationActivity.class, Device.damaged(dir, "damaged.wav"), "00:02");
        damaged.findViewById(views[1]).performClick();
        damaged.findViewById(R.id.btn_save).performClick();
        Screens.waitForToast("格式转换失败，请重试");
        assertEquals(formats.length, works("type_transformation").size());
    }

    @Test
    public void cutKeepsTheChosenSectionAndSavesItInTheChosenFormat() {
        File audio = Device.tone(dir, "long tone.wav", 4, 440);
        // Here the duration is in milliseconds, and the screen shows it as 00:04.
        CroppingActivity screen = start(CroppingActivity.class, audio, "4000");
        assertEquals("00:04", ((TextView) screen.findViewById(R.id.tv_duration)).getText().toString());
        screen.findViewById(R.id.tv_save).performClick();
        // Saving before any cut must ask for the cut first.
        assertEquals("请先裁剪音频", toast());

        screen.findViewById(R.id.tv_cropping).performClick();
        android.app.Dialog cropping = ShadowDialog.getLatestDialog();
        SeekBar position = cropping.findViewById(R.id.seekBar);
        // The seek bar is set to 1000 and later 3000, and each position is marked; the 2 s result
        // checked below shows these values are milliseconds.
        position.setProgress(1000);
        cropping.findViewById(R.id.tv_set_start).performClick();
        position.setProgress(3000);
        cropping.findViewById(R.id.tv_set_end).performClick();
        cropping.findViewById(R.id.tv_save).performClick();
        // The cut runs in the background; tv_result gets text when it is done.
        Device.waitUntil(() -> ((TextView) screen.findViewById(R.id.tv_result)).getText().length() > 0);

        screen.findViewById(R.id.tv_save).performClick();
        // export types the name, picks mp3 in the export dialog and confirms.
        export("my cut", R.id.tv_mp3);
        Device.waitUntil(() -> !works("type_cropping").isEmpty());
        String out = works("type_cropping").get(0).getPath();
        // The typed name plus the chosen extension becomes the file name.
        assertEquals("my cut.mp3", new File(out).getName());
        assertEquals("mp3", Device.probe(out, "format=format_name"));
        assertDuration(2, out);
        // After saving, the screen opens AudioShowActivity with the new file's path.
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(AudioShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(out, shown.getStringExtra("path"));
    }

    @Test
    public void joinPutsThePickedAudioAfterTheFirstInOneFile() {
        // Different lengths and pitches, 2 s at 440 Hz and then 3 s at 880 Hz, let the order in
        // the joined file be told apart.
        File first = Device.tone(dir, "first.wav", 2, 440);
        File second = Device.tone(dir, "second.mp3", 3, 880);
        SplicingActivity screen = start(SplicingActivity.class, first, "2000");
        screen.findViewById(R.id.tv_save).performClick();
        // One audio alone is not enough to join.
        assertEquals("请至少添加两个音频", toast());

        screen.findViewById(R.id.tv_add).performClick();
        pick(screen, second);
        // After the pick the list holds two rows: the first audio and the picked one.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.ll_list)).getChildCount());
        screen.findViewById(R.id.tv_save).performClick();
        export("joined", R.id.tv_wav);
        Device.waitUntil(() -> !works("type_splicing").isEmpty());
        String out = works("type_splicing").get(0).getPath();
        assertEquals("joined.wav", new File(out).getName());
        // The joined length is 2 s plus 3 s.
        assertDuration(5, out);
        short[] samples = Device.samples(out);
        // Both windows span 8000 samples, and the second starts at sample 24000. An 880 Hz tone
        // crosses zero twice as often as a 440 Hz one, so more crossings later puts the picked
        // audio after the first.
        assertTrue(crossings(samples, 0, 8000) < crossings(samples, 16000 + 8000, 8000));
    }

    @Test
    public void mixPlacesEachAudioAtItsOffsetWithItsVolume() {
        File first = Device.tone(dir, "first.wav", 3, 440);
        File second = Device.tone(dir, "second.wav", 3, 880);
        // This screen needs the storage permissions, so they are granted before it starts.
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BlendActivity screen = start(BlendActivity.class, first, "3000");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请至少添加两个音频", toast());

        LinearLayout tracks = screen.findViewById(R.id.ll_view);
        // The last child of the track list is the one that opens the picker.
        tracks.getChildAt(tracks.getChildCount() - 1).performClick();
        pick(screen, second);
        // Robolectric's player needs media info for each source; every source gets 3000 ms and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        tracks.getChildAt(0).findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        tracks.getChildAt(1).findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        // The second press must leave the player playing, this time the second track.
        assertTrue("the second track plays", ((MediaPlayerUtil) ReflectionHelpers.getField(screen, "playerUtil")).isPlaying());
        AudioRangeSeekBar secondTrack = tracks.getChildAt(1).findViewById(R.id.r_seekbar);
        // Laid out 600 px wide so the touch positions map onto the bar.
        secondTrack.layout(0, 0, 600, 40);
        long now = SystemClock.uptimeMillis();
        // Dragging from x 0 to x 200 must set the second track's start to 2, the offset the later
        // checks expect.
        secondTrack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 20, 0));
        secondTrack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 20, 0));
        assertEquals(2, secondTrack.getSelectedAbsoluteMinValue(), 0);

        // Opens the second track's volume popup and sets its seek bar to 50 before saving.
        tracks.getChildAt(1).findViewById(R.id.iv_set).performClick();
        PopupWindow volume = shadowOf(context).getLatestPopupWindow();
        ((SeekBar) volume.getContentView().findViewById(R.id.seekBar)).setProgress(50);
        volume.getContentView().findViewById(R.id.tv_save).performClick();

        screen.findViewById(R.id.tv_save).performClick();
        export("mixed", R.id.tv_wav);
        Device.waitUntil(() -> !works("type_blend").isEmpty());
        String out = works("type_blend").get(0).getPath();
        assertEquals("mixed.wav", new File(out).getName());
        // The second track starts at 2 s and lasts 3 s, so the mix is 5 s long.
        assertDuration(5, out);
        short[] samples = Device.samples(out);
        // The file's sample rate turns seconds into sample indices.
        int rate = Integer.parseInt(Device.probe(out, "stream=sample_rate"));
        assertTrue(peak(samples, 0, rate * 2) > 0);
        // Between 2 s and 3 s both tracks sound, so the peak there must exceed that of the first
        // track alone.
        assertTrue(peak(samples, rate * 2, rate * 3) > peak(samples, 0, rate * 2));
        // Between 4 s and 4.5 s only the second track remains, at volume 50, so it must be quieter
        // than the overlap.
        assertTrue(peak(samples, rate * 4, rate * 4 + rate / 2) < peak(samples, rate * 2, rate * 3));

        // A mix with a damaged second audio must fail with the retry toast and leave only the
        // single earlier blend record.
        BlendActivity broken = start(BlendActivity.class, first, "3000");
        LinearLayout brokenTracks = broken.findViewById(R.id.ll_view);
        brokenTracks.getChildAt(brokenTracks.getChildCount() - 1).performClick();
        pick(broken, Device.damaged(dir, "damaged.wav"));
        broken.findViewById(R.id.tv_save).performClick();
        export("broken", R.id.tv_wav);
        Screens.waitForToast("音频混合失败，请重试");
        assertEquals(1, works("type_blend").size());
    }

}

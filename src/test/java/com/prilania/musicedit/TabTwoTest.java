/*
 * Robolectric tests that drive the audio tools tab of the home screen end to end. Each test opens
 * a tool through openTool (tile, then picker, then its result, then the tool screen), acts on the
 * tool's views, and then uses work to wait for the saved record. The output file is checked with
 * the ffmpeg and ffprobe helpers in Device. Inputs are tones and mixes that ffmpeg makes at 8000
 * Hz, so the expected frequencies, durations and peaks follow from the mix itself. setUp must run
 * first: it mounts storage, empties the fake media store and grants the storage permissions.
 */
package com.prilania.musicedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sollevik.edit.Screens.crossings;
import static com.sollevik.edit.Screens.export;
import static com.sollevik.edit.Screens.peak;
import static com.sollevik.edit.Screens.toast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brarefen.common.entity.AudioItem;
import com.prilania.musicedit.ui.mime.main.MainActivity;
import com.sollevik.edit.Device;
import com.sollevik.edit.DeviceMetadataRetriever;
import com.sollevik.edit.Screens;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.banzou.AudioNoiseActivity;
import com.sollevik.edit.ui.mime.banzou.FadeInActivity;
import com.sollevik.edit.ui.mime.banzou.VariableSpeedActivity;
import com.sollevik.edit.ui.mime.extract.AudioExtract2Activity;
import com.sollevik.edit.utils.VTBStringUtils;
import com.xw.repo.BubbleSeekBar;
import com.yinpinsujian.gyzys.R;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMetadataRetriever.class)
public class TabTwoTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    private File dir;

    @Before
    public void setUp() {
        // Mounts external storage and returns the app's save folder, where every generated input
        // is written.
        dir = Device.storage(context);
        // No audio files are passed, so this only empties the fake media store's lists, registers
        // it, and makes player durations come from ffprobe.
        Device.install(context);
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** From tab Two's tile, through the picker (answered with the audio as a user's choice), to the tool. */
    private <T extends Activity> T openTool(int tile, String expectedType, File audio, Class<T> tool) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the tile at index tile on the home tab titled 音频工具; the tile first opens the
        // picker for a result, not the tool.
        HomeTabs.tile(main, "音频工具", tile).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AudioListActivity.class.getName(), picker.getComponent().getClassName());
        // The type extra tells the picker which tool asked; the same string later names the tool's
        // records in work.
        assertEquals(expectedType, picker.getStringExtra("type"));
        AudioItem item = new AudioItem();
        item.setPath(audio.getPath());
        item.setDuration("00:04");
        // Answers the picker as a user's choice would, which makes the main screen start the tool
        // with the picked path.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("audio", item));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(tool.getName(), started.getComponent().getClassName());
        assertEquals(audio.getPath(), started.getStringExtra("path"));
        // The tool is built from the very intent the main screen started, so it receives the same
        // extras.
        return Robolectric.buildActivity(tool, started).setup().get();
    }

    private String work(String function) {
        // Records are saved by background work, so waitUntil keeps idling the main looper every 20
        // ms, for up to 60 seconds, until a row for this function exists. Only the first row's
        // path is returned.
        Device.waitUntil(() -> !DatabaseManager.getInstance(context).getRecordDao().findByFunction(function).isEmpty());
        return DatabaseManager.getInstance(context).getRecordDao().findByFunction(function).get(0).getPath();
    }

    /** Zero crossings per second: twice the frequency of a tone. */
    private static double crossingsPerSecond(String path) {
        // samples decodes to mono 16-bit but keeps the file's own rate, so the rate probed here
        // matches the samples.
        short[] samples = Device.samples(path);
        int rate = Integer.parseInt(Device.probe(path, "stream=sample_rate"));
        // Example: a 4 s, 440 Hz tone at 8000 Hz gives 32000 samples and about 3520 crossings, and
        // 3520 × 8000 / 32000 = 880.
        return crossings(samples, 0, samples.length) * (double) rate / samples.length;
    }

    private File stereoSong() {
        File song = new File(dir, "song with voice.wav");
        // The left channel mixes 300 Hz and 1000 Hz, the right holds only 300 Hz; the shared 300
        // Hz is the centre, and the 1000 Hz is what should remain once it is cancelled.
        Device.run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i",
                "aevalsrc=exprs=0.4*sin(2*PI*300*t)+0.4*sin(2*PI*1000*t)|0.4*sin(2*PI*300*t):d=4:s=8000", song.getPath());
        return song;
    }

    private static void waitForTracks(AudioExtract2Activity screen) {
        // The extract screen fills the track name only after loading the file, so tests wait for
        // it before clicking.
        Device.waitUntil(() -> ((TextView) screen.findViewById(R.id.include3).findViewById(R.id.tv_audio_name)).length() > 0);
    }

    @Test
    public void accompanimentCancelsTheCentreAndExportsIt() {
        AudioExtract2Activity screen = openTool(0, "type_accompaniment", stereoSong(), AudioExtract2Activity.class);
        waitForTracks(screen);
        assertEquals("伴奏提取", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.include2).findViewById(R.id.v_btn_bg).performClick();
        String out = work("type_accompaniment");
        // Only the 1000 Hz should remain, which is 2000 crossings per second, within 100.
        assertEquals(2000, crossingsPerSecond(out), 100);
    }

    @Test
    public void vocalsKeepTheVoiceBandAndExportIt() {
        File song = new File(dir, "hum and voice.wav");
        // A 50 Hz hum under a 1000 Hz tone; keeping the voice band should leave the 1000 Hz, which
        // is 2000 crossings per second.
        Device.run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i",
                "aevalsrc=exprs=0.4*sin(2*PI*50*t)+0.2*sin(2*PI*1000*t):d=4:s=8000", song.getPath());
        AudioExtract2Activity screen = openTool(5, "type_human_voice", song, AudioExtract2Activity.class);
        waitForTracks(screen);
        assertEquals("人声分离", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        String out = work("type_human_voice");
        assertEquals(2000, crossingsPerSecond(out), 150);
        // The test also requires an accompaniment record from this screen; without one waitUntil
        // times out.
        work("type_accompaniment");
    }

    @Test
    public void speedAndPitchFollowTheChosenTempoAndSemitones() throws InterruptedException {
        File tone = Device.tone(dir, "tone.wav", 4, 440);
        VariableSpeedActivity screen = openTool(2, "type_speed", tone, VariableSpeedActivity.class);
        screen.findViewById(R.id.tv_save).performClick();
        // Saving before either bar has moved only shows this toast.
        assertEquals("请先调整速度或音调", toast());

        // Speed 2 and 12 semitones up: the 4 s, 440 Hz tone should become 2000 ms long at 880 Hz,
        // which is 1760 crossings per second.
        move(screen.findViewById(R.id.seek_speed), 2f);
        move(screen.findViewById(R.id.seek_bar_tone), 12f);
        screen.findViewById(R.id.iv_play).performClick();
        // Reads the screen's private player field to measure playback progress.
        com.brilatra.soundtouchandroid.SoundStreamAudioPlayer player = ReflectionHelpers.getField(screen, "player");
        long started = System.nanoTime();
        Thread.sleep(500);
        // The played duration divided by 1000, over the elapsed wall-clock milliseconds; after
        // about half a second it should be near 2.
        assertEquals("plays at twice the speed", 2.0, player.getPlayedDuration() / 1000.0 / ((System.nanoTime() - started) / 1e6), 0.5);
        screen.findViewById(R.id.iv_play).performClick();
        screen.findViewById(R.id.tv_save).performClick();
        // Names the output and picks MP3 in the export dialog, so the saved name must be
        // faster.mp3.
        export("faster", R.id.tv_mp3);
        String out = work("type_speed");
        assertEquals("faster.mp3", new File(out).getName());
        assertEquals(2000, Device.durationMs(out), 150);
        assertEquals(1760, crossingsPerSecond(out), 60);
    }

    @Test
    public void speedAloneLeavesThePitch() {
        File tone = Device.tone(dir, "tone.wav", 4, 440);
        VariableSpeedActivity screen = openTool(2, "type_speed", tone, VariableSpeedActivity.class);
        // Half speed with the tone bar untouched: the output is 8000 ms long and still 440 Hz,
        // which is 880 crossings per second.
        move(screen.findViewById(R.id.seek_speed), 0.5f);
        screen.findViewById(R.id.tv_save).performClick();
        export("slower", R.id.tv_wav);
        String out = work("type_speed");
        assertEquals(8000, Device.durationMs(out), 150);
        assertEquals(880, crossingsPerSecond(out), 30);
    }

    /** Drags a BubbleSeekBar to the value and lets go. */
    private static void move(BubbleSeekBar bar, float value) {
        // Sets the value, then fires the inner SeekBar's stop-tracking callback, so that code
        // acting at the end of a drag runs. The first child must be a SeekBar.
        bar.setProgress(value);
        SeekBar track = (SeekBar) bar.getChildAt(0);
        shadowOf(track).getOnSeekBarChangeListener().onStopTrackingTouch(track);
    }

    @Test
    public void noiseReductionShowsTheDenoisedFileAndSavesItInTheChosenFormat() {
        File noisy = new File(dir, "noisy.mp3");
        // A 440 Hz tone mixed with low-level noise, 3 s at 8000 Hz, encoded as MP3.
        Device.run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=3:sample_rate=8000",
                "-f", "lavfi", "-i", "anoisesrc=d=3:r=8000:a=0.05", "-filter_complex", "amix=inputs=2", noisy.getPath());
        List<Throwable> uncaught = new ArrayList<>();
        // Collects the RxJava errors that no subscriber handled while the screen denoises; the
        // handler is reset right after, so other tests keep the default.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        AudioNoiseActivity screen = openTool(3, "type_noise", noisy, AudioNoiseActivity.class);
        // tv_name_02 gets its text once the denoised file is ready.
        Device.waitUntil(() -> ((TextView) screen.findViewById(R.id.tv_name_02)).length() > 0);
        RxJavaPlugins.reset();
        assertTrue("an error nothing handles ends the app on a device", uncaught.isEmpty());
        assertEquals("00:00:03", ((TextView) screen.findViewById(R.id.tv_duration)).getText().toString());

        screen.findViewById(R.id.btn_save).performClick();
        export("clean", R.id.tv_flac);
        String out = work("type_noise");
        assertEquals("clean.flac", new File(out).getName());
        // Checks that the container really is FLAC, not only the name.
        assertEquals("flac", Device.probe(out, "format=format_name"));
        assertEquals(3000, Device.durationMs(out), 100);
        // A successful save closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDamagedAudioIsToldAsFailedAndRecordedNowhere() {
        File damaged = Device.damaged(dir, "damaged.wav");
        // These are the same extras openTool's started intent carries, so the screens are built
        // directly, without the picker.
        Intent intent = new Intent().putExtra("path", damaged.getPath()).putExtra("duration", "00:04");
        Robolectric.buildActivity(AudioNoiseActivity.class, intent).setup();
        Screens.waitForToast("音频降噪失败，请重试");
        // One extraction screen reports both failures: the vocal one is awaited, and the
        // accompaniment one must already be among the toasts.
        Robolectric.buildActivity(AudioExtract2Activity.class, intent).setup();
        Screens.waitForToast("人声提取失败");
        assertTrue(Screens.toasts().contains("伴奏提取失败"));
        FadeInActivity fade = Robolectric.buildActivity(FadeInActivity.class, intent).setup().get();
        fade.findViewById(R.id.iv_start_add).performClick();
        fade.findViewById(R.id.btn_save).performClick();
        export("faded", R.id.tv_wav);
        Screens.waitForToast("保存失败，请重试");
        // A failed save must leave no type_fadein record.
        assertTrue(DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_fadein").isEmpty());
    }

    @Test
    public void fadeRisesAndFallsOverTheChosenSeconds() {
        // A 6 s, 440 Hz mono tone at 8000 Hz; the fade checks below index samples with that rate.
        File tone = Device.tone(dir, "steady.wav", 6, 440);
        FadeInActivity screen = openTool(4, "type_fadein", tone, FadeInActivity.class);
        View player = screen.findViewById(R.id.layout_player);
        SeekBar bar = player.findViewById(R.id.seek_bar);
        player.findViewById(R.id.iv_play).performClick();
        // Progress is compared in milliseconds of the 6 s file.
        Device.waitUntil(() -> bar.getProgress() >= 2000);
        assertEquals(VTBStringUtils.durationToString(bar.getProgress()), ((TextView) player.findViewById(R.id.tv_current_total)).getText().toString());
        player.findViewById(R.id.iv_play).performClick();
        int paused = bar.getProgress();
        player.findViewById(R.id.iv_play).performClick();
        Device.waitUntil(() -> bar.getProgress() != paused);
        // After pause and resume, progress must move on from the paused point: it must not restart
        // at 0 and must not jump 2 s or more.
        assertTrue(bar.getProgress() > paused && bar.getProgress() < paused + 2000);
        player.findViewById(R.id.iv_play).performClick();

        // Two clicks on fade-in and one on fade-out; the fade-in row must then read 3秒.
        screen.findViewById(R.id.iv_start_add).performClick();
        screen.findViewById(R.id.iv_start_add).performClick();
        screen.findViewById(R.id.iv_end_add).performClick();
        // The label sits in the row two levels above the button.
        View fadeInRow = (View) screen.findViewById(R.id.iv_start_add).getParent().getParent();
        assertEquals("3秒", ((TextView) fadeInRow.findViewById(R.id.tv_size)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        // An empty file name is refused with a toast and nothing is saved.
        export("", R.id.tv_wav);
        assertEquals("请输入文件名", toast());
        export("faded", R.id.tv_wav);
        String out = work("type_fadein");
        short[] samples = Device.samples(out);
        int rate = 8000;
        // The reference peak is taken over 400 samples (50 ms) at 3 s.
        int full = peak(samples, rate * 3, rate * 3 + 400);
        // The first 50 ms, inside the fade-in, must stay under a tenth of that peak.
        assertTrue(peak(samples, 0, 400) < full / 10);
        // At 1 s, a third of the way into the 3 s fade-in, the level must still be under 70% of
        // full.
        assertTrue(peak(samples, rate, rate + 400) < full * 0.7);
        // The last 50 ms of the 6 s file, inside the fade-out, must be under a tenth again.
        assertTrue(peak(samples, rate * 6 - 400, rate * 6) < full / 10);
        // Runs any tasks still posted to the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }
}

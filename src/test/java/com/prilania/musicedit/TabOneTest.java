/*
 * Robolectric tests of the audio-editing tab of the main screen. Tiles are clicked, the audio
 * picker's result is faked, and tools are started from the intents that follow. Before each test,
 * the test storage is created, the Device helpers are installed and storage permissions are
 * granted, while the class-level shadow stands in for the media metadata retriever. The export
 * tests run a real save, wait for it, and check the written file's name, duration, sample rate,
 * format and samples.
 */
package com.prilania.musicedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sollevik.edit.Screens.choose;
import static com.sollevik.edit.Screens.crossings;
import static com.sollevik.edit.Screens.peak;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brarefen.common.entity.AudioItem;
import com.brarefen.common.util.FileUtil;
import com.prilania.musicedit.ui.mime.main.MainActivity;
import com.sollevik.edit.Device;
import com.sollevik.edit.DeviceMetadataRetriever;
import com.sollevik.edit.Screens;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.blend.BlendActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.edit.AudioEditActivity;
import com.sollevik.edit.ui.mime.extract.VideoToAudioActivity;
import com.sollevik.edit.ui.mime.splicing.SplicingActivity;
import com.yinpinsujian.gyzys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMetadataRetriever.class)
public class TabOneTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    private File dir;

    @Before
    public void setUp() {
        // Storage and permissions are set up before any activity is built, because a tile click
        // checks storage access.
        dir = Device.storage(context);
        Device.install(context);
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Clicks tab One's tile; when it opens the picker, answers it with the audio and returns what starts next. */
    private Intent fromTile(MainActivity main, int tile, String expectedType, File audio) {
        HomeTabs.tile(main, "音频剪辑", tile).performClick();
        // The tile must start the picker for a result, with a type extra naming the tool. The
        // result is then fed back as if the user had picked the file.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AudioListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(expectedType, picker.getStringExtra("type"));
        // With null audio, only the picker launch and its type are checked.
        if (audio == null) {
            return null;
        }
        AudioItem item = new AudioItem();
        item.setPath(audio.getPath());
        // The duration is passed as display text and must reach the tool's intent unchanged.
        item.setDuration("00:04");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("audio", item));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tilesReachTheirToolsWithThePickedAudio() {
        File tone = Device.tone(dir, "tone.wav", 4, 440);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row gives a tile index, its type extra and its tool class. Index 2 is missing
        // because that tile opens a video album dialog, as the video test shows.
        Object[][] tiles = {{0, "type_cropping", CroppingActivity.class}, {1, "type_splicing", SplicingActivity.class},
                {3, "type_blend", BlendActivity.class}, {4, "type_audio_edit", AudioEditActivity.class}};
        for (Object[] tile : tiles) {
            Intent tool = fromTile(main, (int) tile[0], (String) tile[1], tone);
            assertEquals(((Class<?>) tile[2]).getName(), tool.getComponent().getClassName());
            assertEquals(tone.getPath(), tool.getStringExtra("path"));
            assertEquals("00:04", tool.getStringExtra("duration"));
        }
        fromTile(main, 5, "type_inverted", null);
    }

    @Test
    public void tileOpensThePickerOnlyWhenStorageIsGranted() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, the click must ask first. Granting before the prompt is confirmed
        // lets the picker start.
        shadowOf(context).denyPermissions(storage);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabs.tile(main, "音频剪辑", 0).performClick();
        shadowOf(context).grantPermissions(storage);
        Screens.confirm();
        assertEquals(AudioListActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // When storage is denied again, confirming must not start the picker at all.
        shadowOf(context).denyPermissions(storage);
        HomeTabs.tile(main, "音频剪辑", 0).performClick();
        Screens.confirm();
        assertNull("refused for good", shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void pickedAudioReachesItsToolAfterTheHomeScreenIsRecreated() {
        File tone = Device.tone(dir, "tone.wav", 4, 440);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeTabs.tile(controller.get(), "音频剪辑", 0).performClick();
        // The request code is kept so the result can be delivered to the recreated activity; the
        // pending pick must still reach its tool.
        int request = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;
        MainActivity main = controller.recreate().get();
        AudioItem item = new AudioItem();
        item.setPath(tone.getPath());
        // The result is delivered straight to onActivityResult by request code, because the new
        // instance has no record of the launch for receiveResult to match.
        shadowOf(main).callOnActivityResult(request, Activity.RESULT_OK, new Intent().putExtra("audio", item));
        ShadowLooper.idleMainLooper();
        assertEquals(CroppingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void audioEditSavesTheVolumeToneAndFadesChosen() {
        File tone = Device.tone(dir, "tone.wav", 4, 440);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent start = fromTile(main, 4, "type_audio_edit", tone);
        AudioEditActivity screen = Robolectric.buildActivity(AudioEditActivity.class, start).setup().get();

        screen.findViewById(R.id.tv_volume_edit).performClick();
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        ((SeekBar) popup.getContentView().findViewById(R.id.seekBar_01)).setProgress(50);
        ((SeekBar) popup.getContentView().findViewById(R.id.seekBar_02)).setProgress(100);
        ((CompoundButton) popup.getContentView().findViewById(R.id.switch02)).setChecked(true);
        ((RadioButton) popup.getContentView().findViewById(R.id.rb_start_02)).setChecked(true);
        ((CompoundButton) popup.getContentView().findViewById(R.id.switch01)).setChecked(true);
        popup.getContentView().findViewById(R.id.tv_save).performClick();
        // seekBar_02 at 100 is expected to read as +50, so the tone control is centred at 50.
        // rb_start_02 must mean a 2-second fade-in, and the fade-out shows 1 second without any
        // radio being chosen.
        assertEquals("音量 50%　音调 +50　淡入 2 秒　淡出 1 秒", ((TextView) screen.findViewById(R.id.tv_settings)).getText().toString());

        screen.findViewById(R.id.tv_save).performClick();
        android.app.Dialog export = ShadowDialog.getLatestDialog();
        ((EditText) export.findViewById(R.id.et_content)).setText("edited");
        export.findViewById(R.id.btn_confirm).performClick();
        // The database record appears only once the background export is done, so the test polls
        // for it.
        Device.waitUntil(() -> !DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_audio_edit").isEmpty());
        String out = DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_audio_edit").get(0).getPath();
        assertEquals("edited.wav", new File(out).getName());
        assertEquals(4000, Device.durationMs(out), 100);

        short[] in = Device.samples(tone.getPath());
        short[] edited = Device.samples(out);
        int rate = Integer.parseInt(Device.probe(out, "stream=sample_rate"));
        // The window is a quarter second starting 2 s in, away from both fades. Comparing it with
        // half the input peak over samples 16000 to 18000, with 300 of slack, checks the 50%
        // volume.
        int middle = peak(edited, rate * 2, rate * 2 + rate / 4);
        assertEquals(peak(in, 16000, 18000) / 2.0, middle, 300);
        // The first tenth of a second must stay under a fifth of the middle peak, showing that the
        // fade-in starts quiet. The check on the last twentieth does the same for the fade-out.
        assertTrue(peak(edited, 0, rate / 10) < middle / 5);
        assertTrue(peak(edited, rate * 4 - rate / 20, rate * 4) < middle / 5);
        // crossings over one second from the 2 s point must be 1760 within 40, so the tone setting
        // must change the waveform and not only its level.
        assertEquals(1760, crossings(edited, rate * 2, rate), 40);
    }

    @Test
    public void videoAudioIsSavedInEachOfferedFormatWithTheChosenSampleRate() {
        Device.video(dir, "holiday.mp4", 3);
        Device.video(dir, "too short.mp4", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabs.tile(main, "音频剪辑", 2).performClick();
        AlertDialog album = ShadowAlertDialog.getLatestAlertDialog();
        // Two videos exist, but the album must list only one of them, so the 1-unit video is
        // expected to be left out.
        assertEquals(1, album.getListView().getAdapter().getCount());
        shadowOf(album).clickOnItem(0);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoToAudioActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("isEdit", false));

        File extracted = new File(FileUtil.getStorageDir(context, "AudioExtract"));
        // Each pair gives the chosen extension and the container name expected from probing the
        // file. m4a is expected to probe as the MP4 family name.
        String[][] formats = {{"mp3", "mp3"}, {"aac", "aac"}, {"wav", "wav"}, {"m4a", "mov,mp4,m4a,3gp,3g2,mj2"}};
        for (int i = 0; i < formats.length; i++) {
            // Each round builds a fresh screen from the same intent, picks the format and 22050,
            // then confirms the dialog.
            VideoToAudioActivity screen = Robolectric.buildActivity(VideoToAudioActivity.class, start).setup().get();
            choose(screen.findViewById(R.id.con_04), formats[i][0]);
            choose(screen.findViewById(R.id.con_02), "22050");
            screen.findViewById(R.id.tv_extract_audio).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            int count = i + 1;
            // Waits until the folder holds one more file and the screen has finished, so each
            // round checks only its own output.
            Device.waitUntil(() -> extracted.list().length == count && screen.isFinishing());
            // This relies on the latest output having the greatest file name.
            File out = newest(extracted);
            assertTrue(out.getName(), out.getName().endsWith("." + formats[i][0]));
            assertEquals(formats[i][1], Device.probe(out.getPath(), "format=format_name"));
            assertEquals("22050", Device.probe(out.getPath(), "stream=sample_rate"));
            assertEquals(3000, Device.durationMs(out.getPath()), 150);
        }

        // A damaged file replaces videoPath. Extraction must then show the failure toast, add no
        // file and leave the screen open.
        Intent damaged = new Intent(start).putExtra("videoPath", Device.damaged(dir, "damaged.mp4").getPath());
        VideoToAudioActivity broken = Robolectric.buildActivity(VideoToAudioActivity.class, damaged).setup().get();
        broken.findViewById(R.id.tv_extract_audio).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitForToast("音频提取失败");
        assertEquals(formats.length, extracted.list().length);
        assertFalse(broken.isFinishing());
    }

    /**
     * Picks the file with the greatest name in String order, or returns null when the directory is
     * empty.
     */
    private static File newest(File dir) {
        File newest = null;
        for (File file : dir.listFiles()) {
            if (newest == null || file.getName().compareTo(newest.getName()) > 0) {
                newest = file;
            }
        }
        return newest;
    }
}

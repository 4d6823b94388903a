/*
 * Robolectric tests that start the app's audio screens with files made by the Device helpers,
 * drive their controls and check the results on disk, in the record database and in toasts. A test
 * builds a screen with start or Robolectric.buildActivity, clicks its views and answers dialogs
 * through the Screens helpers. It then uses work to wait until the background job has stored a
 * record under the expected function name. Output files are measured with Device.probe,
 * Device.samples and the peak and crossings helpers. setUp runs before every test, so each test
 * begins with the Device.storage folder, the Device.install setup and granted storage permissions.
 */
package com.sollevik.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sollevik.edit.Screens.choose;
import static com.sollevik.edit.Screens.confirm;
import static com.sollevik.edit.Screens.crossings;
import static com.sollevik.edit.Screens.export;
import static com.sollevik.edit.Screens.peak;
import static com.sollevik.edit.Screens.toast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentValues;
import android.media.MediaFormat;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.ui.mime.banzou.AccompanimentActivity;
import com.sollevik.edit.ui.mime.banzou.BlankActivity;
import com.sollevik.edit.ui.mime.banzou.StereoActivity;
import com.sollevik.edit.ui.mime.banzou.VolumeAdjustActivity;
import com.sollevik.edit.ui.mime.cover.CoverActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.effects.EffectsActivity;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.ui.mime.extract.AudioExtractActivity;
import com.sollevik.edit.ui.mime.extract.VideoToAudioActivity;
import com.sollevik.edit.ui.mime.record.AudioFragment;
import com.sollevik.edit.ui.mime.record.RecordActivity;
import com.sollevik.edit.ui.mime.record.VideoFragment;
import com.sollevik.edit.ui.mime.song.SearchSongActivity;
import com.sollevik.edit.ui.mime.song.SongLrcActivity;
import com.sollevik.edit.utils.VTBStringUtils;
import com.yinpinsujian.gyzys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The audio screens that nothing in the app starts yet, started as a caller would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMetadataRetriever.class)
public class MoreScreensTest {
    /**
     * The Robolectric application, used to build intents, to grant or deny permissions through its
     * shadow, and to reach the record database.
     */
    private final Application context = ApplicationProvider.getApplicationContext();
    /**
     * Folder from Device.storage where the tests write their input files; setUp sets it again
     * before every test.
     */
    private File dir;

    @Before
    public void setUp() {
        dir = Device.storage(context);
        Device.install(context);
        // Storage permissions are granted up front so the screens can read inputs and write
        // results; the silence test denies and then grants them again to check the refusal path.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Starts a screen as another screen would, with the file's path in the path extra and a fixed
     * duration extra of 00:04. setup() runs the activity through create, start and resume, so its
     * views are ready when it is returned.
     */
    private <T extends Activity> T start(Class<T> screen, File audio) {
        Intent intent = new Intent(context, screen).putExtra("path", audio.getPath()).putExtra("duration", "00:04");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Blocks until at least one record with this function name exists, then queries again and
     * returns the path of the first one in the list. When several records share the name, the
     * order the query returns decides which path comes back.
     */
    private String work(String function) {
        Device.waitUntil(() -> !DatabaseManager.getInstance(context).getRecordDao().findByFunction(function).isEmpty());
        return DatabaseManager.getInstance(context).getRecordDao().findByFunction(function).get(0).getPath();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void accompanimentPlaysSeeksAndConfirmsItsSave() {
        // The duration label must read 00:00:04, in hours, minutes and seconds.
        AccompanimentActivity screen = start(AccompanimentActivity.class, Device.tone(dir, "backing.wav", 4, 440));
        assertEquals("00:00:04", text(screen, R.id.tv_duration));
        screen.findViewById(R.id.iv_play).performClick();
        // Idling the main looper lets the work posted by the play click run before the seek bar is
        // read; a max of 4000 matches four seconds counted in milliseconds.
        ShadowLooper.idleMainLooper();
        assertEquals(4000, ((android.widget.SeekBar) screen.findViewById(R.id.seek_bar)).getMax());
        screen.findViewById(R.id.tv_save).performClick();
        // The save asks for confirmation first; the success toast and the finishing screen are
        // checked only after confirm has answered that dialog.
        confirm();
        assertEquals("保存成功", toast());
        assertTrue(screen.isFinishing());
    }

    /** Drags the picker by this many items (up is positive). */
    private static void drag(View picker, int items) {
        // Sends a touch-down and a touch-up with the same time stamp, the release point 40
        // density-independent pixels per item above the start. At density 1.5 the step is 60 px,
        // so drag(picker, 2) releases at y = -120 and drag(picker, -1) at y = +60.
        float step = 40 * picker.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, -items * step, 0));
    }

    @Test
    public void silenceIsWrittenWithExactlyTheChosenLength() {
        BlankActivity screen = Robolectric.buildActivity(BlankActivity.class).setup().get();
        // With storage denied, the first save must open no dialog at all, so no export is offered
        // and nothing is written.
        shadowOf(context).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.btn_save).performClick();
        assertNull("refused for good, storage is not written", ShadowDialog.getLatestDialog());
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The minute picker is moved one item down and the save is then refused with the
        // zero-length toast, so the chosen length is still zero here.
        drag(screen.findViewById(R.id.minute_pv), -1);
        screen.findViewById(R.id.btn_save).performClick();
        export("quiet", R.id.tv_wav);
        assertEquals("时长不能为0", toast());

        // Two items on the seconds picker and 500 on the millisecond picker give the
        // 2.500000-second duration checked below. A peak of 0 over the whole file means every
        // sample is silent.
        drag(screen.findViewById(R.id.second_pv), 2);
        drag(screen.findViewById(R.id.second_mill), 500);
        screen.findViewById(R.id.btn_save).performClick();
        export("quiet", R.id.tv_wav);
        // The result must be stored under type_blank, named with the text typed in the export
        // dialog plus the .wav chosen there.
        String out = work("type_blank");
        assertEquals("quiet.wav", new File(out).getName());
        assertEquals("2.500000", Device.probe(out, "format=duration"));
        assertEquals(0, peak(Device.samples(out), 0, Integer.MAX_VALUE));
    }

    @Test
    public void stereoSavesTheAudioOnTwoChannels() {
        StereoActivity screen = start(StereoActivity.class, Device.tone(dir, "mono.wav", 3, 440));
        // The test waits until the second name label has text before saving.
        Device.waitUntil(() -> text(screen, R.id.tv_name_02).length() > 0);
        screen.findViewById(R.id.btn_save).performClick();
        export("wide", R.id.tv_mp3);
        String out = work("type_stereo");
        assertEquals("wide.mp3", new File(out).getName());
        // The probe's stream=channels field must read 2 for the exported mp3, and the screen must
        // finish after saving.
        assertEquals("2", Device.probe(out, "stream=channels"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void volumeRaisesTheAudioByTheChosenDecibels() {
        File tone = Device.tone(dir, "tone.wav", 3, 440);
        VolumeAdjustActivity screen = start(VolumeAdjustActivity.class, tone);
        screen.findViewById(R.id.btn_save).performClick();
        // Saving before any volume change is refused with a toast.
        assertEquals("请先调整音量", toast());
        // Six presses of the add button must read +6dB, one decibel per press.
        for (int i = 0; i < 6; i++) {
            screen.findViewById(R.id.iv_start_add).performClick();
        }
        assertEquals("+6dB", text(screen, R.id.tv_size));
        screen.findViewById(R.id.btn_save).performClick();
        export("louder", R.id.tv_wav);
        String out = work("type_volume");
        // A gain of 6 dB scales amplitude by 10^(6/20), about 1.995, so the output's peak divided
        // by the input's peak must lie within 0.05 of 2.0.
        assertEquals(2.0, peak(Device.samples(out), 0, Integer.MAX_VALUE) / (double) peak(Device.samples(tone.getPath()), 0, Integer.MAX_VALUE), 0.05);
    }

    @Test
    public void libraryShowsMyAudioWorksAndTheDevicesVideos() {
        File work = Device.tone(dir, "my work.wav", 2, 440);
        // Two records under type_blend: one for an existing file and one for a path with no file
        // behind it. The audio page must list only the first.
        VTBStringUtils.insert(context, work.getPath(), "type_blend");
        VTBStringUtils.insert(context, new File(dir, "deleted.wav").getPath(), "type_blend");
        File video = Device.video(dir, "trip.mp4", 3);
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // Idling the looper lets the pages load their lists before they are read.
        ShadowLooper.idleMainLooper();

        RecyclerView audio = pageList(screen, AudioFragment.class);
        assertEquals(1, audio.getAdapter().getItemCount());
        assertEquals("my work.wav", ((TextView) audio.getChildAt(0).findViewById(R.id.ad_name)).getText().toString());
        // Clicking the work must open the preview screen with the file's path in the path extra.
        audio.getChildAt(0).performClick();
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(AudioShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(work.getPath(), shown.getStringExtra("path"));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // After the second tab is selected, the video page's row shows the video's name without
        // its extension, and a click hands its path to the video-to-audio screen under videoPath.
        ShadowLooper.idleMainLooper();
        RecyclerView videos = pageList(screen, VideoFragment.class);
        assertEquals("trip", ((TextView) videos.getChildAt(0).findViewById(R.id.ad_name)).getText().toString());
        videos.getChildAt(0).performClick();
        Intent extract = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoToAudioActivity.class.getName(), extract.getComponent().getClassName());
        assertEquals(video.getPath(), extract.getStringExtra("videoPath"));
    }

    private static RecyclerView pageList(RecordActivity screen, Class<?> page) {
        // Finds the first attached fragment of the given class and lays its list out at 1000 by
        // 2000 pixels. A RecyclerView creates no child rows until it is measured and laid out, so
        // getChildAt would return null without these calls.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void coverSavesTheChosenQualityAndPutsTheTagsInTheMediaStore() {
        File song = Device.tone(dir, "song.wav", 3, 440);
        Device.install(context, song);
        File cover = Device.image(dir, "cover.png");
        // The media extractor shadow is given one raw audio track at 8000 Hz and one channel for
        // the song's path; the sample-rate label asserted below must read 8000 and the format
        // label wav.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(song.getPath()), MediaFormat.createAudioFormat("audio/raw", 8000, 1), new byte[0]);
        CoverActivity screen = start(CoverActivity.class, song);
        ShadowLooper.idleMainLooper();
        assertEquals("8000", text(screen, R.id.tv_rate));
        assertEquals("wav", text(screen, R.id.tv_format));

        screen.findViewById(R.id.btn_save).performClick();
        // Saving without a cover is refused; clicking the cover area then opens a list dialog, and
        // its first item is chosen.
        assertEquals("请先选择封面图片", toast());
        screen.findViewById(R.id.constraintLayout2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The tag fields sit inside the view pager, so they are looked up from it.
        View tags = screen.findViewById(R.id.viewpager);
        ((EditText) tags.findViewById(R.id.tv_title)).setText("New Title");
        ((EditText) tags.findViewById(R.id.tv_singer)).setText("Singer");
        ((EditText) tags.findViewById(R.id.tv_album)).setText("Album");
        ((EditText) tags.findViewById(R.id.tv_time)).setText("2026");
        // Format, bit rate and sample rate are picked by their visible labels through
        // Screens.choose.
        choose(screen.findViewById(R.id.con_format), "MP3(常用)");
        choose(screen.findViewById(R.id.con_bit), "128Kps");
        choose(screen.findViewById(R.id.con_rate), "22050Hz");
        screen.findViewById(R.id.btn_save).performClick();
        confirm();

        String out = work("type_cover");
        assertEquals("mp3", Device.probe(out, "format=format_name"));
        assertEquals("22050", Device.probe(out, "stream=sample_rate"));
        // The reported bit rate may be up to 8000 away from 128000.
        assertEquals(128000, Integer.parseInt(Device.probe(out, "stream=bit_rate")), 8000);
        // Device.MediaStoreProvider keeps the values of each update and insert. The first update
        // must carry the four tags and the output path, and the first insert the cover image's
        // path.
        ContentValues row = Device.MediaStoreProvider.updated.get(0);
        assertEquals("New Title", row.getAsString(MediaStore.Audio.Media.TITLE));
        assertEquals("Singer", row.getAsString(MediaStore.Audio.Media.ARTIST));
        assertEquals("Album", row.getAsString(MediaStore.Audio.Media.ALBUM));
        assertEquals("2026", row.getAsString(MediaStore.Audio.Media.YEAR));
        assertEquals(out, row.getAsString(MediaStore.Audio.Media.DATA));
        assertEquals(cover.getPath(), Device.MediaStoreProvider.inserted.get(0).getAsString(MediaStore.Audio.Media.DATA));
    }

    /** Picks the item of the effect dialog's list and, for the equaliser, confirms. */
    private static void chooseEffect(EffectsActivity screen, int tabId, int item) {
        // Clicks a tab to open the effect dialog and lays its list out at 2000 by 400 so the rows
        // exist. It then clicks the row at the given position and the dialog's OK button; both
        // clicks happen for every tab passed in.
        screen.findViewById(tabId).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.ry_type);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        list.getChildAt(item).performClick();
        dialog.findViewById(R.id.iv_ok).performClick();
    }

    private static void slide(SeekBar bar, int progress) {
        // setProgress alone does not call onStopTrackingTouch, so the listener's end-of-drag
        // callback is invoked by hand, as lifting a finger off the bar would.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void effectsApplyTempoPitchEqualiserSoundFieldAndRateThenPreviewAndSave() {
        EffectsActivity screen = start(EffectsActivity.class, Device.tone(dir, "plain.wav", 3, 440));
        // Saving before any effect is chosen is refused with a toast.
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请先选择一种音效", toast());

        // Slider 2 is set to 200 and slider 3 to 12, and the second item is chosen on tabs 2, 4
        // and 6. Tab 1 is clicked last, and the test waits for the fragment tagged EffectsActivity
        // before saving.
        slide(screen.findViewById(R.id.seek_bar_2), 200);
        slide(screen.findViewById(R.id.seek_bar_3), 12);
        chooseEffect(screen, R.id.tab2, 1);
        chooseEffect(screen, R.id.tab4, 1);
        chooseEffect(screen, R.id.tab6, 1);
        screen.findViewById(R.id.tab1).performClick();
        Device.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("EffectsActivity") != null);

        screen.findViewById(R.id.tv_save).performClick();
        String out = work("type_blend");
        // The saved mix must be stereo at 8000 Hz, last 1500 ± 100 ms, and give a crossings count
        // of 1760 ± 60 over the given range.
        assertEquals("2", Device.probe(out, "stream=channels"));
        assertEquals("8000", Device.probe(out, "stream=sample_rate"));
        assertEquals(1500, Device.durationMs(out), 100);
        assertEquals(1760, crossings(Device.samples(out), 2000, 8000), 60);

        // Setting slider 3 back to 0 and saving again must add a second type_blend record with a
        // different path.
        slide(screen.findViewById(R.id.seek_bar_3), 0);
        screen.findViewById(R.id.tv_save).performClick();
        Device.waitUntil(() -> DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_blend").size() == 2);
        java.util.List<com.sollevik.edit.entitys.RecordEntity> works = DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_blend");
        assertNotEquals("the changed pitch is rendered anew", works.get(0).getPath(), works.get(1).getPath());
    }

    @Test
    public void aDamagedAudioIsToldAsFailedAndRecordedNowhere() {
        // One damaged file is fed to four screens in turn, and each must show its own failure
        // toast. Afterwards none of the four function names may have a record.
        File damaged = Device.damaged(dir, "damaged.wav");
        start(StereoActivity.class, damaged);
        Screens.waitForToast("立体声处理失败，请重试");
        VolumeAdjustActivity volume = start(VolumeAdjustActivity.class, damaged);
        // The volume screen needs one change before its save leads to the export dialog.
        volume.findViewById(R.id.iv_start_add).performClick();
        volume.findViewById(R.id.btn_save).performClick();
        export("louder", R.id.tv_wav);
        Screens.waitForToast("音量调节失败，请重试");
        start(AudioExtractActivity.class, damaged);
        Screens.waitForToast("提取音频失败");
        EffectsActivity effects = start(EffectsActivity.class, damaged);
        chooseEffect(effects, R.id.tab2, 1);
        effects.findViewById(R.id.tv_save).performClick();
        Screens.waitForToast("保存失败，请重试");
        for (String function : new String[]{"type_stereo", "type_volume", "type_extract", "type_blend"}) {
            assertTrue(function, DatabaseManager.getInstance(context).getRecordDao().findByFunction(function).isEmpty());
        }
    }

    @Test
    public void songSearchFindsASongByAWordOfItsTitleAndShowsItsLyrics() {
        SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class).setup().get();
        // Searching with an empty field is refused with a toast.
        search.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入歌名或歌手", toast());

        ((EditText) search.findViewById(R.id.et_content)).setText("茉莉");
        search.findViewById(R.id.iv_search).performClick();
        RecyclerView list = search.findViewById(R.id.recycler);
        // The test waits for exactly one result row before laying the list out and clicking it.
        Device.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent lyrics = shadowOf(search).getNextStartedActivity();
        assertEquals(SongLrcActivity.class.getName(), lyrics.getComponent().getClassName());

        // The intent that the search screen started is used to build the lyrics screen, so the
        // lyrics screen reads the extras the search put in.
        SongLrcActivity screen = Robolectric.buildActivity(SongLrcActivity.class, lyrics).setup().get();
        assertEquals("茉莉花", ((TextView) screen.findViewById(R.id.fl_content).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(text(screen, R.id.tv_lrc).startsWith("好一朵美丽的茉莉花\n好一朵美丽的茉莉花\n芬芳美丽满枝桠"));
    }

    @Test
    public void extractWritesWavRecordsItAndHandsItOn() {
        File video = Device.video(dir, "clip.mp4", 3);
        AudioExtractActivity screen = start(AudioExtractActivity.class, video);
        // The extract screen starts on the video without any click, and work waits for its
        // type_extract record.
        String wav = work("type_extract");
        // Device.probe gives one line per requested field, so codec, sample rate and channel count
        // are joined by newlines.
        assertEquals("pcm_s16le\n16000\n1", Device.probe(wav, "stream=codec_name,sample_rate,channels"));
        assertEquals("00:00:03", text(screen, R.id.tv_duration));

        // tv_01 must open cropping with the extracted wav's path.
        screen.findViewById(R.id.tv_01).performClick();
        Intent cut = shadowOf(screen).getNextStartedActivity();
        assertEquals(CroppingActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(wav, cut.getStringExtra("path"));

        // tv_04 opens the ringtone popup; checking the third radio button and saving must set a
        // default alarm sound.
        screen.findViewById(R.id.tv_04).performClick();
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        ((RadioButton) popup.getContentView().findViewById(R.id.rb_03)).setChecked(true);
        popup.getContentView().findViewById(R.id.tv_save).performClick();
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM) != null);

        // Saving asks for confirmation, and the screen finishes once it is answered.
        screen.findViewById(R.id.tv_save).performClick();
        confirm();
        assertTrue(screen.isFinishing());
    }
}

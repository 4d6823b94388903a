/*
 * Robolectric tests for the audio picker screen AudioListActivity: its local audio, video and
 * works tabs, and the reverse mode started with the type extra. Inputs are made with the Device
 * helpers in a folder whose name contains a space and handed to Device.install before the picker
 * opens. Each test waits for a list to fill and lays it out so its rows exist. It then clicks a
 * row and the confirm button, and checks either the AudioItem in the result intent or the record
 * and file the screen wrote.
 */
package com.sollevik.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sollevik.edit.Screens.confirm;
import static com.sollevik.edit.Screens.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brarefen.common.entity.AudioItem;
import com.google.android.material.tabs.TabLayout;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.entitys.RecordEntity;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.audioList.RecorderListFragment;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.utils.VTBStringUtils;
import com.yinpinsujian.gyzys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMetadataRetriever.class)
public class PickerTest {
    /**
     * The Robolectric application, used to build the picker's intents and to reach the record
     * database.
     */
    private final android.content.Context context = ApplicationProvider.getApplicationContext();
    private File dir;

    @Before
    public void setUp() {
        // A subfolder with a space in its name, so every input path in these tests contains a
        // space.
        dir = new File(Device.storage(context), "music folder");
        dir.mkdirs();
    }

    /**
     * Builds and sets up the picker; with a null type the type extra is left out entirely, as
     * opposed to being put with a null value.
     */
    private ActivityController<AudioListActivity> open(String type) {
        Intent intent = new Intent(context, AudioListActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(AudioListActivity.class, intent).setup();
    }

    private static RecyclerView list(Activity activity) {
        // Returns the first view with id recycler found under the view pager.
        return activity.findViewById(R.id.view_pager).findViewById(R.id.recycler);
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void localAudioTabListsTheMediaStoresAudioWithinTheLimitsNewestFirstAndReturnsTheChosenOne() {
        // Three tones are installed: older gets an early modification time so it sorts below
        // newer. beep.wav is expected to be left out, so the list waits for 2 of the 3.
        File older = Device.tone(dir, "older song.mp3", 5, 440);
        File newer = Device.tone(dir, "newer.wav", 3, 660);
        File tooShort = Device.tone(dir, "beep.wav", 1, 880);
        older.setLastModified(1_000_000_000_000L);
        Device.install(context, older, newer, tooShort);

        AudioListActivity activity = open(null).get();
        RecyclerView list = list(activity);
        Device.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Rows show the name with extension, the duration as minutes and seconds, and the
        // extension again as the format.
        assertEquals("newer.wav", text(list.getChildAt(0), R.id.ad_name));
        assertEquals("00:03", text(list.getChildAt(0), R.id.ad_duration));
        assertEquals("wav", text(list.getChildAt(0), R.id.tv_audio_format));
        assertEquals("older song.mp3", text(list.getChildAt(1), R.id.ad_name));
        assertEquals("mp3", text(list.getChildAt(1), R.id.tv_audio_format));

        // Confirming with nothing selected is refused with a toast.
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先选择一个文件", toast());

        // Selecting the second row shows its name in the selection label. Confirming and answering
        // the dialog must return RESULT_OK with an AudioItem under audio, carrying the chosen
        // file's path and mp3 as its type.
        list.getChildAt(1).performClick();
        assertEquals("older song.mp3", ((TextView) activity.findViewById(R.id.tv_se_name)).getText().toString());
        activity.findViewById(R.id.tv_confirm).performClick();
        confirm();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AudioItem chosen = (AudioItem) shadowOf(activity).getResultIntent().getSerializableExtra("audio");
        assertEquals(older.getPath(), chosen.getPath());
        assertEquals("mp3", chosen.getType());
    }

    @Test
    public void videoTabExtractsTheChosenVideosAudioToWavFirst() {
        Device.install(context);
        File video = Device.video(dir, "holiday clip.mp4", 3);
        AudioListActivity activity = open(null).get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // getFragments().get(1) takes the second attached fragment as the video page.
        Fragment videos = activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = videos.getView().findViewById(R.id.recycler);
        Device.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("holiday clip", text(list.getChildAt(0), R.id.ad_name));
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();

        // After confirm the test waits until the latest dialog is a showing AlertDialog before
        // answering it. The returned item must be a 16-bit, 16000 Hz, mono wav lasting 3000 ± 100
        // ms.
        Device.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        AudioItem chosen = (AudioItem) shadowOf(activity).getResultIntent().getSerializableExtra("audio");
        assertEquals("wav", chosen.getType());
        assertEquals("pcm_s16le\n16000\n1", Device.probe(chosen.getPath(), "stream=codec_name,sample_rate,channels"));
        assertEquals(3000, Device.durationMs(chosen.getPath()), 100);
    }

    @Test
    public void worksTabListsRecordedWorksWhoseFilesExist() {
        Device.install(context);
        File kept = Device.tone(dir, "work.wav", 2, 440);
        // Two works are recorded with type_blend, and the second path has no file. The works tab
        // must list one row, while the query below still finds both rows under type_establish.
        VTBStringUtils.insert(context, kept.getPath(), "type_blend");
        VTBStringUtils.insert(context, new File(dir, "gone.wav").getPath(), "type_blend");

        AudioListActivity activity = open(null).get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        Fragment works = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof RecorderListFragment).findFirst().get();
        Device.waitUntil(() -> ((RecyclerView) works.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() == 1);
        List<RecordEntity> all = DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_establish");
        assertEquals(2, all.size());
    }

    @Test
    public void reverseWritesTheSamplesBackwardsRecordsAndShowsTheResult() {
        File input = new File(dir, "noise.wav");
        // ffmpeg writes two seconds of mono noise at 8000 Hz, which is 16000 samples; the noise
        // has no symmetry, so a reversed copy matching sample for sample shows the order really
        // changed.
        Device.run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", "anoisesrc=d=2:r=8000", "-ac", "1", input.getPath());
        Device.install(context, input);

        // With type_inverted the screen shows its own title and stores its output under that
        // function name.
        AudioListActivity activity = open("type_inverted").get();
        assertEquals("音频倒放", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = list(activity);
        Device.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        confirm();

        Device.waitUntil(() -> !DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_inverted").isEmpty());
        String output = DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_inverted").get(0).getPath();
        short[] in = Device.samples(input.getPath());
        short[] out = Device.samples(output);
        // Lengths must match, and in[i] must equal out[length - 1 - i]: with 16000 samples, in[0]
        // pairs with out[15999] and in[15999] with out[0].
        assertEquals(in.length, out.length);
        for (int i = 0; i < in.length; i++) {
            assertEquals(in[i], out[out.length - 1 - i]);
        }

        // The result dialog's button must open the preview with the output path and finish the
        // picker; the output must be a new file, not the input.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(output, shown.getStringExtra("path"));
        assertTrue(activity.isFinishing());
        assertFalse(output.equals(input.getPath()));
    }
}

/*
 * Robolectric tests for the audio preview screen and for the actions offered on a recorded work in
 * the picker's works tab. setUp writes one tone named my song.wav and hands it to Device.install.
 * The preview is opened on that file with isEdit set, and the works tests first record it with
 * VTBStringUtils.insert. Playback is checked on the preview's own MediaPlayer, reached by
 * reflection through ReflectionPlayer. Ringtone choices go through chooseRingtone and work actions
 * through more, and Device.MediaStoreProvider's recorded inserts and its refuseInserts switch let
 * the tests check and force ringtone results.
 */
package com.sollevik.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.entitys.RecordEntity;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.audioList.RecorderListFragment;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.splicing.SplicingActivity;
import com.sollevik.edit.utils.VTBStringUtils;
import com.yinpinsujian.gyzys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMetadataRetriever.class)
public class PreviewAndWorksTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    /**
     * The tone every test uses; the rename test moves it to renamed.wav, so later lookups must use
     * the new path.
     */
    private File audio;

    @Before
    public void setUp() {
        audio = Device.tone(Device.storage(context), "my song.wav", 3, 440);
        Device.install(context, audio);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AudioShowActivity preview() {
        // Opens the preview on the setUp tone, with the path extra and isEdit set to true.
        Intent intent = new Intent(context, AudioShowActivity.class).putExtra("path", audio.getPath()).putExtra("isEdit", true);
        return Robolectric.buildActivity(AudioShowActivity.class, intent).setup().get();
    }

    /** Chooses the ringtone kind in the popup that AudioPopupManager shows, and confirms. */
    private void chooseRingtone(int radioId) {
        // Takes the latest popup window the application has shown, so it must run right after the
        // click that opens the popup.
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        ((RadioButton) popup.getContentView().findViewById(radioId)).setChecked(true);
        popup.getContentView().findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void previewPlaysSeeksShowsSizeAndDurationAndGoesOnToTheTools() {
        AudioShowActivity show = preview();
        // Idling lets the screen fill its labels; the size label must match
        // VTBStringUtils.bytesToString of the file's length.
        ShadowLooper.idleMainLooper();
        assertEquals("my song.wav", text(show, R.id.tv_audio));
        assertEquals(VTBStringUtils.bytesToString(audio.length()), text(show, R.id.tv_audio_size));
        assertEquals("00:00:03", text(show, R.id.tv_duration));

        // The player is already playing after setup, and a seek bar max of 3000 matches three
        // seconds in milliseconds.
        MediaPlayer player = ReflectionPlayer.of(show);
        assertTrue(player.isPlaying());
        assertEquals(3000, ((android.widget.SeekBar) show.findViewById(R.id.seek_bar)).getMax());
        // The first play click pauses and the second resumes.
        show.findViewById(R.id.iv_play).performClick();
        assertFalse(player.isPlaying());
        show.findViewById(R.id.iv_play).performClick();
        android.widget.SeekBar seekBar = show.findViewById(R.id.seek_bar);
        // Progress 2000 plus the stop-tracking callback seeks the player; after idling, its
        // position must be at least 2000 ms.
        seekBar.setProgress(2000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertTrue(player.getCurrentPosition() >= 2000);

        // tv_01 must open cropping with the path and the duration as the string 3000; tv_02 must
        // open splicing.
        show.findViewById(R.id.tv_01).performClick();
        Intent cut = shadowOf(show).getNextStartedActivity();
        assertEquals(CroppingActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(audio.getPath(), cut.getStringExtra("path"));
        assertEquals("3000", cut.getStringExtra("duration"));
        show.findViewById(R.id.tv_02).performClick();
        assertEquals(SplicingActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewSetsTheAudioAsNotificationSound() {
        AudioShowActivity show = preview();
        show.findViewById(R.id.tv_04).performClick();
        // The second radio button sets the notification sound, and the first insert must carry the
        // file's path in _data.
        chooseRingtone(R.id.rb_02);
        Uri sound = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        assertNotNull(sound);
        assertEquals(audio.getPath(), Device.MediaStoreProvider.inserted.get(0).getAsString("_data"));

        // With inserts refused, a second attempt must leave the notification sound unchanged and
        // show the failure toast.
        Device.MediaStoreProvider.refuseInserts = true;
        show.findViewById(R.id.tv_04).performClick();
        chooseRingtone(R.id.rb_02);
        assertEquals(sound, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals("设为铃声失败", Screens.toast());
    }

    /** Opens the works tab of the picker with one recorded work and returns the fragment's list. */
    private RecyclerView works(AudioListActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Selects the third tab, finds the RecorderListFragment, waits for exactly one row and
        // lays the list out so the row exists.
        Fragment works = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof RecorderListFragment).findFirst().get();
        RecyclerView list = works.getView().findViewById(R.id.recycler);
        Device.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private void more(RecyclerView list, int itemId) {
        // Opens the first row's more menu, clicks the given menu item and idles the looper so the
        // work the action posts has run before the checks.
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void worksCanBeRenamedSharedShownAndDeleted() {
        VTBStringUtils.insert(context, audio.getPath(), "type_blend");
        AudioListActivity activity = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        RecyclerView list = works(activity);

        // The rename dialog must be prefilled with the current file name; saving renames the file
        // on disk.
        more(list, R.id.tv_item_1);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_name);
        assertEquals("my song.wav", name.getText().toString());
        name.setText("renamed.wav");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // The list is measured and laid out again so the row is rebound before its label is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        File renamed = new File(audio.getParent(), "renamed.wav");
        assertTrue(renamed.exists());
        assertFalse(audio.exists());
        // The record follows the file: the first row under type_establish must now hold the new
        // path.
        List<RecordEntity> records = DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_establish");
        assertEquals(renamed.getPath(), records.get(0).getPath());
        assertEquals("renamed.wav", ((TextView) list.getChildAt(0).findViewById(R.id.ad_name)).getText().toString());

        // Sharing starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the file as
        // EXTRA_STREAM.
        more(list, R.id.tv_item_4);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("renamed.wav"));

        more(list, R.id.tv_item_6);
        // If the info dialog has no title, info stays empty and the assertion fails; otherwise the
        // message must name the file and its 00:03 length.
        String info = shadowOf((android.app.Dialog) ShadowDialog.getLatestDialog()).getTitle() == null ? ""
                : ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(info, info.contains("renamed.wav") && info.contains("00:03"));

        // Delete asks for confirmation; after the positive button the file, the row and the record
        // must all be gone.
        more(list, R.id.tv_item_2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(renamed.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_establish").isEmpty());
    }

    @Test
    public void worksSetAsRingtoneAndEditMenuOpenTheTools() {
        VTBStringUtils.insert(context, audio.getPath(), "type_blend");
        AudioListActivity activity = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        RecyclerView list = works(activity);

        // The first radio button sets the default phone ringtone.
        more(list, R.id.tv_item_5);
        chooseRingtone(R.id.rb_01);
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));

        // The edit button opens a menu dialog whose ll_3 entry must start cropping with the work's
        // path.
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_3).performClick();
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(CroppingActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(audio.getPath(), cut.getStringExtra("path"));
    }

    /** The preview's player, as the device plays it. */
    static final class ReflectionPlayer {
        /**
         * Reads the preview's private field playerUtil and then that object's mediaPlayer field by
         * reflection, so renaming either field breaks these tests.
         */
        static MediaPlayer of(AudioShowActivity show) {
            Object util = org.robolectric.util.ReflectionHelpers.getField(show, "playerUtil");
            return org.robolectric.util.ReflectionHelpers.getField(util, "mediaPlayer");
        }
    }
}

/*
 * Robolectric tests that drive the metronome tab of the main screen through its views. Each test
 * gets an activity with that tab selected, clicks controls and advances the main looper's clock by
 * chosen amounts. It then checks the bpm text, the lit beat marker, the play icon, stored
 * preferences, the sound pool and the vibrator.
 */
package com.prilania.musicedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.brarefen.common.util.SpUtil;
import com.prilania.musicedit.module.metronome.core.SoundProfile;
import com.google.android.material.tabs.TabLayout;
import com.prilania.musicedit.ui.mime.main.MainActivity;
import com.prilania.musicedit.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.musicedit.widget.view.RotateView;
import com.yinpinsujian.gyzys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MetronomeTabTest {
    /**
     * JUnit creates a new instance for each test, so every test starts from its own freshly built
     * activity.
     */
    private final MainActivity main = openMetronomeTab();

    private static MainActivity openMetronomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("节拍器".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Advances the looper clock and runs the tasks that fall due, so scheduled beats fire without
     * real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            main.findViewById(id).performClick();
        }
    }

    private String bpm() {
        return ((TextView) main.findViewById(R.id.tv_bpm_value)).getText().toString();
    }

    private LinearLayout markers() {
        return main.findViewById(R.id.ll_beats);
    }

    /**
     * Returns the index of the first selected marker, or -1 when none is lit.
     */
    private int litMarker() {
        for (int i = 0; i < markers().getChildCount(); i++) {
            if (markers().getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the dialog behind a view, clicks a list item by position, and lets the looper run the
     * work that follows.
     */
    private void choose(int viewId, int item) {
        click(viewId, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Gives the resource id the play button's drawable was created from, which tells the playing
     * and stopped icons apart.
     */
    private int playIcon() {
        return shadowOf(((ImageView) main.findViewById(R.id.v_metronome_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void plusAndMinusChangeTheBpmWithinSixtyAndFourHundred() {
        assertEquals("120", bpm());
        click(R.id.iv_bpm_add, 1);
        assertEquals("121", bpm());
        // A hundred clicks from 121 would go below 60, so the expected 60 shows the lower clamp.
        // The 400 clicks likewise show the upper clamp at 400.
        click(R.id.iv_bpm_reduce, 100);
        assertEquals("60", bpm());
        click(R.id.iv_bpm_add, 400);
        assertEquals("400", bpm());
    }

    @Test
    public void playTicksAtTheBpmThroughTheBarAndStops() {
        click(R.id.v_metronome_play, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(R.mipmap.aa_jp_ic9, playIcon());
        assertEquals(4, markers().getChildCount());
        assertEquals(0, litMarker());

        // At the default 120 bpm one beat is 500 ms, so the second of four markers is lit after
        // 500 ms. After 2000 ms in total the bar has wrapped back to marker 0.
        idleFor(500);
        assertEquals(1, litMarker());
        idleFor(1500);
        assertEquals(0, litMarker());

        click(R.id.v_metronome_play, 1);
        assertEquals(R.mipmap.aa_jp_ic12, playIcon());
        // After stopping, two more seconds of clock time must still leave marker 0 lit.
        idleFor(2000);
        assertEquals(0, litMarker());
    }

    @Test
    public void threeBeatsGiveThreeMarkersAndABarOfThree() {
        choose(R.id.jiepai, 1);
        assertEquals(3, markers().getChildCount());

        click(R.id.v_metronome_play, 1);
        ShadowLooper.idleMainLooper();
        // At 120 bpm, 1000 ms is two beats, which lands on the third marker. Another 500 ms wraps
        // the three-beat bar back to 0.
        idleFor(1000);
        assertEquals(2, litMarker());
        idleFor(500);
        assertEquals(0, litMarker());
    }

    @Test
    public void theChosenSoundIsKeptAndPlayedOnEachTick() {
        choose(R.id.yinse, 2);
        // Item 2 of the sound dialog must be stored where SoundProfile reads it. After that, only
        // the clap resource may be played.
        assertEquals("拍手", new SoundProfile(main).getSound());

        click(R.id.v_metronome_play, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(wasPlayed(R.raw.metronome_clap));
        assertFalse(wasPlayed(R.raw.metronome_original));
    }

    @Test
    public void withVibrationSwitchedOnEachBeatVibrates() {
        click(R.id.setting, 1);
        Dialog settings = ShadowDialog.getLatestDialog();
        ((SwitchCompat) settings.findViewById(R.id.switch_shake)).performClick();
        assertTrue(SpUtil.getBool(main, "SHAKE_SWITCH", false));

        click(R.id.v_metronome_play, 1);
        ShadowLooper.idleMainLooper();
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Each beat is expected to vibrate for 200 ms.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void turningTheKnobSetsTheBpm() {
        RotateView knob = main.findViewById(R.id.rotate_view);
        knob.layout(0, 0, 200, 200);
        long now = SystemClock.uptimeMillis();
        // A press at (200,100), the middle of the right edge of the 200 by 200 knob, must set 145
        // bpm without any move.
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        assertEquals("145", bpm());

        click(R.id.v_metronome_play, 1);
        ShadowLooper.idleMainLooper();
        // One beat at 145 bpm is 60000/145, which is 413 ms in integer division; after that the
        // second marker should be lit.
        idleFor(60000 / 145);
        assertEquals(1, litMarker());
    }

    /** Whether the metronome's sound pool played the sound resource. */
    private boolean wasPlayed(int resId) {
        Fragment tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ThreeMainFragment).findFirst().get();
        // Reaches the fragment's private metronomePresenter and its soundPool by field name, so
        // renaming either field breaks this helper at run time.
        SoundPool soundPool = ReflectionHelpers.getField(ReflectionHelpers.getField(tab, "metronomePresenter"), "soundPool");
        return shadowOf(soundPool).wasResourcePlayed(resId);
    }
}

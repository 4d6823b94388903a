package com.prilania.musicedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.card.MaterialCardView;
import com.prilania.musicedit.entitys.Filter;
import com.prilania.musicedit.ui.mime.music.AddMusicActivity;
import com.prilania.musicedit.ui.mime.music.FilterActivity;
import com.prilania.musicedit.ui.mime.music.TemplateActivity;
import com.youth.banner.Banner;
import com.yinpinsujian.gyzys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/** The picture and music screens that nothing in the app starts yet, started as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        return list;
    }

    @Test
    public void filterShowsThePicturesAndChoosingAFilterSelectsAndAppliesIt() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class).setup().get();
        assertEquals("滤镜", ((TextView) screen.findViewById(R.id.top_nav_bar).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, ((Banner<?, ?>) screen.findViewById(R.id.banner)).getRealCount());

        RecyclerView filters = laidOut(screen.findViewById(R.id.recycler));
        assertEquals(5, filters.getAdapter().getItemCount());
        filters.getChildAt(2).performClick();
        laidOut(filters);
        assertEquals(Color.parseColor("#7985F7"), ((MaterialCardView) filters.getChildAt(2)).getStrokeColor());
        assertEquals(Color.TRANSPARENT, ((MaterialCardView) filters.getChildAt(0)).getStrokeColor());
        assertTrue(ReflectionHelpers.getField(screen, "curFilter") instanceof GPUImageSketchFilter);
        Filter chosen = ReflectionHelpers.<java.util.List<Filter>>getField(screen, "filterList").get(2);
        assertEquals("素描", chosen.label);
    }

    @Test
    public void backgroundMusicListsFiveTunesAndPlaysTheChosenOneInALoopUntilPaused() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<AddMusicActivity> controller = Robolectric.buildActivity(AddMusicActivity.class).setup();
        AddMusicActivity screen = controller.get();
        RecyclerView tunes = laidOut(screen.findViewById(R.id.recycler));
        assertEquals(5, tunes.getAdapter().getItemCount());
        assertEquals("欢快弦乐", ((TextView) tunes.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());

        tunes.getChildAt(3).performClick();
        MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
        assertTrue(player.isPlaying());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        assertTrue(player.isPlaying());

        controller.pause();
        assertNull(ReflectionHelpers.getField(screen, "mediaPlayer"));
        assertFalse(shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void templateOpensWithItsTitle() {
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        assertEquals("模板", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}

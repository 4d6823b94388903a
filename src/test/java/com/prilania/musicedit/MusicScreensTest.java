/*
 * Robolectric tests that start the filter, background-music and template screens directly, with
 * the intents a caller would send. The filter test replaces GPUImage with the DeviceGpu shadow,
 * which records each filter used for a render, and polls until the renders arrive. The music test
 * makes every media source report 500 ms and follows the screen's mediaPlayer field through clicks
 * and a pause.
 */
package com.prilania.musicedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.card.MaterialCardView;
import com.prilania.musicedit.entitys.Filter;
import com.prilania.musicedit.ui.mime.music.AddMusicActivity;
import com.prilania.musicedit.ui.mime.music.FilterActivity;
import com.prilania.musicedit.ui.mime.music.TemplateActivity;
import com.sollevik.edit.Device;
import com.youth.banner.Banner;
import com.yinpinsujian.gyzys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** The picture and music screens that nothing in the app starts yet, started as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {
    /**
     * Measures and lays out a list in a 2000 by 400 box so its children exist. Call it again after
     * clicks or scrolls so the cards are bound afresh.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        return list;
    }

    /** The device's GPU for GPUImage: hands the picture back and records the filter it was rendered with. */
    @Implements(GPUImage.class)
    public static class DeviceGpu {
        /**
         * This list is static, so renders from every GPUImage instance land in it; the filter test
         * clears it between its phases.
         */
        static final List<GPUImageFilter> rendered = new ArrayList<>();
        private Bitmap picture;
        private GPUImageFilter filter;

        /**
         * Replaces the real constructor with one that does nothing, so instances only hold the
         * picture and filter given to the methods below.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setImage(Bitmap bitmap) {
            picture = bitmap;
        }

        @Implementation
        protected void setFilter(GPUImageFilter filter) {
            this.filter = filter;
        }

        @Implementation
        protected Bitmap getBitmapWithFilterApplied() {
            // The filter is recorded at render time, not in setFilter, so only filters actually
            // used for output are counted.
            rendered.add(filter);
            return picture;
        }
    }

    @Test
    @Config(shadows = DeviceGpu.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void filterRendersThePicturesWithTheChosenFilter() {
        File dir = Device.storage(ApplicationProvider.getApplicationContext());
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(Device.image(dir, "one.png").getPath());
        pictures.add(Device.image(dir, "two.png").getPath());
        // The picture paths travel as a string list under the extra key 电子, which the screen must
        // read for the banner to get its 2 pages.
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putStringArrayListExtra("电子", pictures)).setup().get();
        assertEquals("滤镜", ((TextView) screen.findViewById(R.id.top_nav_bar).findViewById(R.id.tv_title)).getText().toString());
        Banner<?, ?> banner = screen.findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        List<Filter> filters = ReflectionHelpers.getField(screen, "filterList");
        // Renders are polled rather than asserted at once; the first page must produce exactly one
        // render.
        Device.waitUntil(() -> DeviceGpu.rendered.size() == 1);
        // Moving the banner one page on, without animation, must render the second picture.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        Device.waitUntil(() -> DeviceGpu.rendered.size() == 2);
        // Both pictures must have been rendered with the first filter, which is therefore the
        // default choice.
        assertEquals(Arrays.asList(filters.get(0).filter, filters.get(0).filter), DeviceGpu.rendered);
        assertEquals("美白", filters.get(0).label);

        RecyclerView list = laidOut(screen.findViewById(R.id.recycler));
        assertEquals(5, list.getAdapter().getItemCount());
        DeviceGpu.rendered.clear();
        // Clicking the third card must move the highlight stroke to it and clear it from the first
        // card. The laidOut call afterwards rebinds the cards so their new strokes can be read.
        list.getChildAt(2).performClick();
        laidOut(list);
        assertEquals(Color.parseColor("#7985F7"), ((MaterialCardView) list.getChildAt(2)).getStrokeColor());
        assertEquals(Color.TRANSPARENT, ((MaterialCardView) list.getChildAt(0)).getStrokeColor());
        assertEquals("素描", filters.get(2).label);
        Device.waitUntil(() -> !DeviceGpu.rendered.isEmpty());
        // The filters are compared as a set because the number of renders after a click is not
        // fixed; only which filter was used is checked.
        assertEquals(Collections.singleton(filters.get(2).filter), new HashSet<>(DeviceGpu.rendered));

        // A 50-pixel-wide box shows about one card at a time. Scrolling to each position and
        // reading child 0 checks that every bound label matches its filter.
        list.measure(0, 0);
        list.layout(0, 0, 50, 400);
        for (int position = 1; position < filters.size(); position++) {
            list.scrollToPosition(position);
            list.measure(0, 0);
            list.layout(0, 0, 50, 400);
            View shown = list.getChildAt(0);
            assertEquals(filters.get(list.getChildAdapterPosition(shown)).label,
                    ((TextView) shown.findViewById(R.id.tv_label)).getText().toString());
        }
    }

    @Test
    public void backgroundMusicListsFiveTunesAndPlaysTheChosenOneInALoopUntilPaused() {
        // Every media source reports a 500 ms duration. The 700 ms idle below therefore outlasts
        // one play-through, and only looping keeps the player playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<AddMusicActivity> controller = Robolectric.buildActivity(AddMusicActivity.class).setup();
        AddMusicActivity screen = controller.get();
        RecyclerView tunes = laidOut(screen.findViewById(R.id.recycler));
        assertEquals(5, tunes.getAdapter().getItemCount());
        assertEquals("欢快弦乐", ((TextView) tunes.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());

        tunes.getChildAt(1).performClick();
        MediaPlayer first = ReflectionHelpers.getField(screen, "mediaPlayer");
        tunes.getChildAt(3).performClick();
        // Choosing another tune must release the first player, leaving it in END, and store a new
        // player in the same field.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
        assertTrue(player.isPlaying());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        assertTrue(player.isPlaying());

        controller.pause();
        // Pausing the screen must clear the field and stop the player.
        assertNull(ReflectionHelpers.getField(screen, "mediaPlayer"));
        assertFalse(shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void templateOpensWithItsTitle() {
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        assertEquals("模板", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}

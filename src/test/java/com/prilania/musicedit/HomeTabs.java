/*
 * A test helper that selects a home tab by its visible title and lets the main looper settle. It
 * then looks for the shown fragment page that holds the recycler and lays that recycler out so the
 * requested child exists.
 */
package com.prilania.musicedit;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prilania.musicedit.ui.mime.main.MainActivity;
import com.yinpinsujian.gyzys.R;

import org.robolectric.shadows.ShadowLooper;

/** The home screen as a user meets it: a tab chosen by its name, a tile of its grid. */
final class HomeTabs {
    private HomeTabs() {
    }

    static View tile(MainActivity main, String tabName, int index) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabName.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Runs pending main-thread work so that the selected tab's fragment has a view before the
        // search below.
        ShadowLooper.idleMainLooper();
        RecyclerView tiles = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            View page = fragment.getView();
            // If several shown pages contain a recycler, the last one found is used.
            if (page != null && page.isShown() && page.findViewById(R.id.recycler) != null) {
                tiles = page.findViewById(R.id.recycler);
            }
        }
        // Children exist only after measure and layout, and the 1000 by 2000 box limits how many
        // tiles get laid out, so index must fall among them.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        return tiles.getChildAt(index);
    }
}

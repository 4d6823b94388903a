/*
 * Builds the album screen binding by looking up banner and recycler in root and wrapping the
 * top_nav_bar view in its own nested top-bar binding, with a local field count of 0.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class ActivityMusicAlbumBindingImpl extends ActivityMusicAlbumBinding {
    public ActivityMusicAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.banner),
                root.findViewById(R.id.recycler),
                new IncludeTopNavBarBindingImpl(bindingComponent, root.findViewById(R.id.top_nav_bar)));
    }
}

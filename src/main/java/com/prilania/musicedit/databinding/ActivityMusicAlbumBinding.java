/*
 * Abstract binding that exposes a Banner, a RecyclerView and the binding of an included top
 * navigation bar. The bar's title and right-hand text are reached through topNavBar, not as direct
 * fields here. All three references are final and are set once, in the constructor.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.prilania.musicedit.databinding.IncludeTopNavBarBinding;
import com.youth.banner.Banner;

public abstract class ActivityMusicAlbumBinding extends ViewDataBinding {
    public final Banner banner;
    public final RecyclerView recycler;
    public final IncludeTopNavBarBinding topNavBar;

    protected ActivityMusicAlbumBinding(Object bindingComponent, View root, int localFieldCount, Banner banner, RecyclerView recycler, IncludeTopNavBarBinding topNavBar) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.recycler = recycler;
        this.topNavBar = topNavBar;
    }
}

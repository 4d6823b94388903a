package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMusicAlbumBinding extends ViewDataBinding {
    protected ActivityMusicAlbumBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

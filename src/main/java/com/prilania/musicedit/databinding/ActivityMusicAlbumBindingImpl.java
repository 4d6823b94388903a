package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMusicAlbumBindingImpl extends ActivityMusicAlbumBinding {
    public ActivityMusicAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

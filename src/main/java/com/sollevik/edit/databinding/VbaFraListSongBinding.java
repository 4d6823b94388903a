/*
 * Holds a RecyclerView and a TextView from one layout for a subclass to pass in. It declares no
 * setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VbaFraListSongBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final TextView tvWarn;

    /**
     * The super call runs first, then recycler and tvWarn are stored as given.
     */
    protected VbaFraListSongBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler, TextView tvWarn) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.tvWarn = tvWarn;
    }
}

/*
 * Holds a RecyclerView, a SmartRefreshLayout and a TextView from one layout, passed in by a
 * subclass. It declares no setOnClickListener, so any listener has to be set on the fields
 * directly.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class VbaFraListAudioRecordBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvWarn;

    /**
     * Each view is stored after the super call without a null check.
     */
    protected VbaFraListAudioRecordBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler, SmartRefreshLayout refreshLayout, TextView tvWarn) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.tvWarn = tvWarn;
    }
}

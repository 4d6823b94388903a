/*
 * Abstract binding that exposes a RecyclerView and a page title TextView. Subclasses implement
 * setOnClickListener to choose which ids receive a shared click listener.
 */
package com.prilania.musicedit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FraMainTwoBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final TextView tvPageTitle;

    protected FraMainTwoBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler, TextView tvPageTitle) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.tvPageTitle = tvPageTitle;
    }

    /**
     * The implementation picks the target ids, so a single listener may serve several views.
     */
    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}

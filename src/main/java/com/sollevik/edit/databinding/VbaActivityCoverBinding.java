/*
 * Abstract binding that mixes plain views with a nested binding: a TextView, a TabLayout with a
 * ViewPager2, and a VbaLayoutAudioPlayerBinding for an included layout. A subclass supplies them
 * and implements click wiring.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sollevik.edit.databinding.VbaLayoutAudioPlayerBinding;

public abstract class VbaActivityCoverBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TabLayout tabLayout;
    public final ViewPager2 viewpager;
    /**
     * Views of the included layout are reached through this nested binding, not through fields of
     * this class.
     */
    public final VbaLayoutAudioPlayerBinding layoutPlayer;

    protected VbaActivityCoverBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName, TabLayout tabLayout, ViewPager2 viewpager, VbaLayoutAudioPlayerBinding layoutPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
        this.layoutPlayer = layoutPlayer;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}

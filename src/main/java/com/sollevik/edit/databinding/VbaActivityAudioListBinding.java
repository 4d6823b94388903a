/*
 * Abstract binding that pairs a TabLayout with a ViewPager2 and adds one TextView; a subclass
 * supplies all three views and implements click wiring.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class VbaActivityAudioListBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TextView tvSeName;

    /**
     * The tab layout and the pager are only stored side by side; nothing in this class links them,
     * so the caller must connect tabs to pages itself.
     */
    protected VbaActivityAudioListBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ViewPager2 viewPager, TextView tvSeName) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tvSeName = tvSeName;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}

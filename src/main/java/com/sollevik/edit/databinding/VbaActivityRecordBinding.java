/*
 * Abstract binding holding a TabLayout and a ViewPager2 supplied by a subclass; unlike the other
 * bindings here, it declares no setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class VbaActivityRecordBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Only stores the pair; linking tabs to pages is left to callers.
     */
    protected VbaActivityRecordBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}

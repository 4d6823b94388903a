/*
 * Abstract binding that holds the ViewPager2 and TabLayout of its layout as final fields. The
 * subclass finds both views and hands them to the constructor, so they cannot be swapped later.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 viewPager, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}

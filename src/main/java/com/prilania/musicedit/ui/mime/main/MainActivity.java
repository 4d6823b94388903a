/*
 * Main screen that hosts four fragments in a ViewPager2 linked to a TabLayout. The pager's swipe
 * input is turned off, so pages change only when a tab is chosen. The tab titles come from a
 * resource array indexed by page position, so the array order must match the order in which
 * fragments are added.
 */
package com.prilania.musicedit.ui.mime.main;

import android.os.Bundle;
import android.view.View;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prilania.musicedit.databinding.ActivityMainBinding;
import com.prilania.musicedit.ui.mime.main.fra.MyMainFragment;
import com.prilania.musicedit.ui.mime.main.fra.OneMainFragment;
import com.prilania.musicedit.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.musicedit.ui.mime.main.fra.TwoMainFragment;
import com.yinpinsujian.gyzys.R;

/**
 * 首页：底部标签切换各个页面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel> {
    /**
     * Indexed by pager position in the mediator below; this array needs an entry for every
     * fragment added in initView, or the mediator fails with an index error.
     */
    private final int[] tabTitles = {R.string.tab_one, R.string.tab_two, R.string.tab_metronome, R.string.tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is set after super.onCreate, using the data-binding layout for the main screen.
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        ViewPager2Adapter adapter = new ViewPager2Adapter(this);
        adapter.addFragment(OneMainFragment.newInstance());
        adapter.addFragment(TwoMainFragment.newInstance());
        adapter.addFragment(ThreeMainFragment.newInstance());
        adapter.addFragment(MyMainFragment.newInstance());
        binding.viewPager.setAdapter(adapter);
        // Swiping is disabled, so the pager moves only when TabLayoutMediator reacts to a tab
        // selection.
        binding.viewPager.setUserInputEnabled(false);
        // attach() builds one tab per adapter page, and each tab's title is looked up in tabTitles
        // by its position.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(tabTitles[position])).attach();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}

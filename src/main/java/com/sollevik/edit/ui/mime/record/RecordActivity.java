/*
 * Builds a screen with a white-titled toolbar and two swipeable tabs, audio and video, each backed
 * by its own fragment. onCreate sets the layout and a light-text status bar, and initView
 * configures the toolbar before building the tabs. initTabs creates the pager adapter and
 * tab-colour listener only once, then on every call clears and re-adds both fragments and replaces
 * the tab mediator. Each tab uses a custom TextView that turns green when its tab is selected and
 * white when it is not.
 */
package com.sollevik.edit.ui.mime.record;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaActivityRecordBinding;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends WrapperBaseActivity<VbaActivityRecordBinding, BaseViewModel> {
    private ViewPager2Adapter v2Adapter;
    private TabLayoutMediator mMediator;

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vba_title_29));
        setToolBarBg(null);
        getTopicTitle().setTextColor(
                ContextCompat.getColor(mContext, R.color.colorWhiteFFF)
        );
        getImageViewLeft().setImageResource(R.mipmap.vba_ic_back_two);
        initTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set right after super.onCreate, so the binding exists before initView uses
        // it.
        setDataBindingLayout(R.layout.vba_activity_record);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    private void initTabs() {
        // The adapter, offscreen limit and colour listener are set up only on the first call, so
        // repeated calls never stack duplicate listeners.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            binding.viewPager.setOffscreenPageLimit(4);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The cast relies on every tab having a TextView custom view, which the
                    // mediator's onConfigureTab below always sets.
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(getResources().getColor(R.color.colorGreen20C, null));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(getResources().getColor(R.color.colorWhiteFFF, null));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.viewPager.setAdapter(v2Adapter);
        }

        // Existing pages are cleared first so that a repeated call does not leave duplicate audio
        // and video pages.
        v2Adapter.clearAllFragment();
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.vba_title_02));
        titles.add(getString(R.string.vba_title_03));
        AudioFragment audioFragment = AudioFragment.newInstance();
        VideoFragment videoFragment = VideoFragment.newInstance();

        v2Adapter.addFragment(audioFragment);
        v2Adapter.addFragment(videoFragment);

        // The previous mediator is detached so that only the new one keeps syncing tabs with the
        // pager.
        if (mMediator != null) {
            mMediator.detach();
        }

        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Titles follow the order the fragments were added: position 0 is audio and
                // position 1 is video.
                String str = titles.get(position);
                TextView textView = new TextView(mContext);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.colorWhiteFFF, null));
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }
        });
        mMediator.attach();
        // The adapter is told its fragment list changed so the pager rebuilds its pages.
        v2Adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v) {

    }
}

/*
 * Provides a song search screen: the user types a query into etContent and starts it from the
 * keyboard's search action or the iv_search icon. Both routes go through search(), which trims the
 * text and hands it to the SongFragment that initView places in fl_container. Because search()
 * uses that fragment, a search can only run after initView has created it.
 */
package com.sollevik.edit.ui.mime.song;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaActivitySearchSongBinding;
import com.sollevik.edit.ui.mime.main.fra.SongFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.util.ToastUtil;

public class SearchSongActivity extends WrapperBaseActivity<VbaActivitySearchSongBinding, BaseViewModel> {

    /**
     * Set in initView and used by search(); it stays null until initView has run.
     */
    private SongFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_search_song);
    }

    @Override
    public void bindEvent() {
        // Makes this activity the binding's click listener, so the iv_back and iv_search clicks
        // arrive in onClickCallback.
        binding.setOnClickListener(this);
        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed with true; returning false for any other
                // action leaves it to the default editor handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search();
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        binding.etContent.requestFocus();
        fragment = SongFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        // Commits even if the activity state is already saved; in that case the fragment swap can
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }else if(id == R.id.iv_search){
            search();
        }
    }

    private void search(){
        String content = binding.etContent.getText().toString().trim();
        // Trimming first means a whitespace-only query such as "   " becomes empty and shows the
        // hint toast instead of searching.
        if(TextUtils.isEmpty(content)){
            ToastUtil.showToast(getString(R.string.vba_hint_33));
            return;
        }
        fragment.searchSong(content);
    }
}

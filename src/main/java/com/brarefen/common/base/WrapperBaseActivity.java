/*
 * Activity base that wraps each page in a title-bar layout. bindLayout sets the wrapper as content
 * and inflates the page into its fl_content container, and the getters reach the bar's views.
 * Because BaseActivity calls bindLayout before initView, the bar is ready in initView.
 */
package com.brarefen.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.R;

/**
 * 带标题栏的 Activity 基类：页面布局放在标题栏下方
 */
public abstract class WrapperBaseActivity<V extends ViewDataBinding, P extends BaseViewModel> extends BaseActivity<V, P> {

    @Override
    protected V bindLayout(int layoutId) {
        setContentView(R.layout.vtb_activity_wrapper);
        // The back arrow acts like the system back key.
        getImageViewLeft().setOnClickListener(v -> onBackPressed());
        ViewGroup content = findViewById(R.id.fl_content);
        // Attached to fl_content; the returned binding is for the page layout, not the wrapper.
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, content, true);
    }

    public void initToolBar(String title) {
        getTopicTitle().setText(title);
    }

    /**
     * Looked up on each call; returns null before setDataBindingLayout has run.
     */
    public ImageView getImageViewLeft() {
        return findViewById(R.id.iv_title_back);
    }

    public TextView getTopicTitle() {
        return findViewById(R.id.tv_title);
    }

    public TextView getRightTitle() {
        return findViewById(R.id.tv_title_right);
    }

    public ImageView getRightImage() {
        return findViewById(R.id.iv_title_right);
    }

    public void setToolBarBg(Drawable background) {
        findViewById(R.id.toolbar).setBackground(background);
    }

    /** 显示右侧标题，点击交给 onClickCallback */
    public void setRightTitleOnClickListener() {
        getRightTitle().setVisibility(View.VISIBLE);
        getRightTitle().setOnClickListener(this::onClickCallback);
    }

    /** 显示右侧图标，点击交给 onClickCallback */
    public void setRightImageOnClickListener() {
        getRightImage().setVisibility(View.VISIBLE);
        getRightImage().setOnClickListener(this::onClickCallback);
    }
}

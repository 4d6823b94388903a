/*
 * Base activity that sets a data-binding layout, holds a presenter, shows one shared loading
 * dialog and starts other activities. A subclass calls setDataBindingLayout after onCreate; it
 * binds through the overridable bindLayout and then calls initView and bindEvent in that order, so
 * both can already use binding. Clicks on views that were given this activity as listener reach
 * onClickCallback.
 */
package com.brarefen.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.brarefen.common.R;

/**
 * Activity 基类：数据绑定布局、presenter、加载框与页面跳转
 */
public abstract class BaseActivity<V extends ViewDataBinding, P extends BaseViewModel> extends AppCompatActivity implements View.OnClickListener {
    protected V binding;
    protected P presenter;
    protected FragmentActivity mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** 设置页面布局，随后初始化视图并绑定事件 */
    public void setDataBindingLayout(int layoutId) {
        binding = bindLayout(layoutId);
        // Lets LiveData used in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        initView();
        bindEvent();
    }

    /** 设置页面布局并返回它的绑定 */
    protected V bindLayout(int layoutId) {
        return DataBindingUtil.setContentView(this, layoutId);
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    /** 绑定了页面本身作为点击监听时，交给 onClickCallback */
    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showLoadingDialog() {
        // Created on first use and reused; not cancelable, so it stays up until hideLoadingDialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.common_loading));
            loadingDialog.setCancelable(false);
        }
        // A finishing activity doesn't show it.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void skipAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void skipAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity's window goes away.
        hideLoadingDialog();
        super.onDestroy();
    }
}

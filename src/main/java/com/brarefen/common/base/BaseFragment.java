/*
 * Fragment counterpart of BaseActivity: onCreateView inflates the layout from onSetLayoutId into
 * binding, and onViewCreated then calls initView and bindEvent, so both can use binding.
 * Loading-dialog calls go to the host activity, which must be a BaseActivity.
 */
package com.brarefen.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment 基类：数据绑定布局、presenter、加载框与页面跳转
 */
public abstract class BaseFragment<V extends ViewDataBinding, P extends BaseViewModel> extends Fragment {
    protected V binding;
    protected P presenter;
    protected FragmentActivity mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, onSetLayoutId(), container, false);
        // Uses the view's lifecycle rather than the fragment's, so bound observers stop when the
        // view is destroyed while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindEvent();
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    public void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * requireActivity throws when the fragment is detached, and a host that isn't a BaseActivity
     * fails the cast.
     */
    public void showLoadingDialog() {
        ((BaseActivity<?, ?>) requireActivity()).showLoadingDialog();
    }

    public void hideLoadingDialog() {
        // Does nothing while the fragment is detached.
        if (getActivity() != null) {
            ((BaseActivity<?, ?>) getActivity()).hideLoadingDialog();
        }
    }

    public void skipAct(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void skipAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

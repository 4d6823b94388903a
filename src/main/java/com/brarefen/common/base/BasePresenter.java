package com.brarefen.common.base;

/**
 * presenter 基类，持有页面视图
 */
public class BasePresenter<V extends BaseView> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}

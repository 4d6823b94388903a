/*
 * View contract a presenter uses to show and hide loading.
 */
package com.brarefen.common.base;

/**
 * 页面视图的基础接口
 */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}

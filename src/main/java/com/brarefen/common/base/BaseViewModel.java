package com.brarefen.common.base;

/**
 * 页面逻辑（presenter）的基础接口
 */
public interface BaseViewModel {
}

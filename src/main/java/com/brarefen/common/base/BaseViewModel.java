package com.brarefen.common.base;

/**
 * 页面逻辑（presenter）的基础接口
 */
public interface BaseViewModel {
    /** 页面销毁时释放资源 */
    default void release() {
    }
}

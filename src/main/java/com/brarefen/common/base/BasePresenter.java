/*
 * Base presenter holding a view and its own BaseModel. request runs an Observable on the io
 * scheduler and delivers results to the observer on the Android main thread, so blocking work such
 * as BaseModel's downloads stays off the main thread.
 */
package com.brarefen.common.base;

import com.brarefen.common.network.BaseModel;
import com.brarefen.common.network.BaseObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * presenter 基类，持有页面视图与网络请求
 */
public class BasePresenter<V extends BaseView> {
    protected V view;
    protected final BaseModel model = new BaseModel();

    public BasePresenter(V view) {
        this.view = view;
    }

    /** 在 io 线程请求，在主线程回调 */
    protected <T> void request(Observable<T> observable, BaseObserver<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

/*
 * Observer that passes each item to onSuccess and wraps any error in ApiException before calling
 * the overload, which by default only logs the message.
 */
package com.brarefen.common.network;

import com.brarefen.common.exception.ApiException;
import com.brarefen.common.util.LogUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 网络请求的观察者：成功交给 onSuccess，失败包装为 ApiException
 */
public abstract class BaseObserver<T> implements Observer<T> {
    public abstract void onSuccess(T t);

    public void onError(ApiException e) {
        // String.valueOf turns a null message into "null".
        LogUtil.error("BaseObserver", String.valueOf(e.getMessage()));
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(new ApiException(e));
    }

    @Override
    public void onComplete() {
    }
}

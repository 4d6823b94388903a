/*
 * Download request returned as a cold Observable: fromCallable runs the blocking OkHttp call only
 * on subscription, once per subscriber.
 */
package com.brarefen.common.network;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求
 */
public class BaseModel {
    private final OkHttpClient client = new OkHttpClient();

    /** 下载 url 的内容 */
    public Observable<ResponseBody> getDownloadCall(String url) {
        return Observable.fromCallable(() -> {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx reply is closed and turned into onError; on success the caller owns the
            // body and must close it.
            if (!response.isSuccessful()) {
                response.close();
                throw new java.io.IOException("HTTP " + response.code());
            }
            return response.body();
        });
    }
}

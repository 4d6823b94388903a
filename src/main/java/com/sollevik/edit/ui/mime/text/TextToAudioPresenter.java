/*
 * Declares the text-to-speech requests a view model handles: key lookup, token fetch, audio
 * download and text retrieval, each with a same-named success method in TextToAudioView.
 */
package com.sollevik.edit.ui.mime.text;

import android.content.Context;

import com.brarefen.common.base.BaseViewModel;

/**
 * 文字转语音
 */
public interface TextToAudioPresenter extends BaseViewModel {
    void queryBaiduKey(String type);

    void getToken(String appkey, String appsecret);

    /**
     * The isSave flag also appears in downloadAudioSuccess, next to the resulting path.
     */
    void downloadAudio(Context context, String token, String text, int speed, String anchor, boolean isSave);

    void getText(Context context, String text, String type);
}

/*
 * Declares the success callbacks of the text-to-speech screen, one per TextToAudioPresenter
 * request, carrying the token, key entities, audio path or text list.
 */
package com.sollevik.edit.ui.mime.text;

import com.sollevik.edit.entitys.BaiDuKeyEntity;
import com.brarefen.common.base.BaseView;

import java.util.List;

/**
 * 文字转语音
 */
public interface TextToAudioView extends BaseView {
    void getTokenSuccess(String token);

    void queryBaiduKeySuccess(List<BaiDuKeyEntity> entities);

    /**
     * isSave carries the same flag that downloadAudio receives.
     */
    void downloadAudioSuccess(String path, boolean isSave);

    void getTextSuccess(List<String> texts);
}

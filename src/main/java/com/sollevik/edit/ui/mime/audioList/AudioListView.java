/*
 * Callback for a finished effect download, giving the saved file path and its list index.
 */
package com.sollevik.edit.ui.mime.audioList;

import com.brarefen.common.base.BaseView;

/**
 * 音频选择页：音效下载结果
 */
public interface AudioListView extends BaseView {
    void downMusicSuccess(String filePath, int index);
}

/*
 * Declares a view-model contract for downloading music from a URL to a path.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.content.Context;

import com.brarefen.common.base.BaseViewModel;

public interface MusicDownloadContract extends BaseViewModel {

    void downloadMusic(Context context, String url, String path, int position);
}

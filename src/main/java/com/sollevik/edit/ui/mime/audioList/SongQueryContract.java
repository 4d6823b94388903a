/*
 * View-model contract for searching songs by query text and fetching song lists by type.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.content.Context;

import com.brarefen.common.base.BaseViewModel;

public interface SongQueryContract extends BaseViewModel {

    void searchSong(Context context,String queryText);

    void getSongList(Context context,String type);

}

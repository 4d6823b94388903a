/*
 * View callbacks that receive song entity lists from a search and from list loading.
 */
package com.sollevik.edit.ui.mime.audioList;

import com.sollevik.edit.entitys.SongEntity;
import com.brarefen.common.base.BaseView;

import java.util.List;

public interface SongListView extends BaseView {
    void searchSongSuccess(List<SongEntity> list);
    void getSongListSuccess(List<SongEntity> list);
}

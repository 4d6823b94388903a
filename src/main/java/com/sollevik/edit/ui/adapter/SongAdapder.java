/*
 * Binds songs as rows of title and singer; only the lyrics button is wired here, and it forwards
 * the tap to the listener.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.sollevik.edit.entitys.SongEntity;
import com.yinpinsujian.gyzys.R;

import java.util.List;

/**
 * 歌曲列表：标题与歌手，歌词按钮交给 listener
 */
public class SongAdapder extends BaseRecylerAdapter<SongEntity> {
    private final OnItemClickListener listener;

    public SongAdapder(Context context, List<SongEntity> datas, int layoutId, OnItemClickListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        SongEntity song = mDatas.get(position);
        holder.setText(R.id.tv_name, song.getTitle());
        holder.setText(R.id.tv_singer, song.getSinger());
        // The listener gets the bound position and the SongEntity itself, so it can read content
        // without another lookup; each bind sets a fresh listener, replacing the one from a
        // recycled row.
        holder.getView(R.id.iv_lrc).setOnClickListener(v -> listener.baseOnClick(v, position, song));
    }
}

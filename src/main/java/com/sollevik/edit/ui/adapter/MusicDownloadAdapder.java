/*
 * Binds sound effect rows with name, formatted duration, a check icon for the chosen row and a
 * download button, and passes download taps to the listener given at construction.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.sollevik.edit.entitys.MusicDbEntity;
import com.sollevik.edit.utils.VTBStringUtils;
import com.yinpinsujian.gyzys.R;

import java.util.List;

/**
 * 音效列表：未下载的显示下载按钮，点击交给 listener
 */
public class MusicDownloadAdapder extends BaseRecylerAdapter<MusicDbEntity> {
    private final OnItemClickListener listener;
    /**
     * -1 leaves every row unchecked; setSe stores the index without refreshing the list.
     */
    private int se = -1;

    public MusicDownloadAdapder(Context context, List<MusicDbEntity> datas, int layoutId, OnItemClickListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MusicDbEntity entity = mDatas.get(position);
        holder.setText(R.id.ad_name, entity.getChaper());
        holder.setText(R.id.ad_duration, VTBStringUtils.durationToString(entity.getTime()));
        holder.setImageResource(R.id.iv_se, se == position ? R.mipmap.vba_ic_se : R.mipmap.vba_ic_se_un);
        // An empty or null savePath means the file is not local yet, so the button shows; once a
        // path is set, the button hides.
        holder.getView(R.id.iv_down).setVisibility(TextUtils.isEmpty(entity.getSavePath()) ? View.VISIBLE : View.GONE);
        // The lambda captures the bind-time position and entity, so a tap reports the row as it
        // was last bound.
        holder.getView(R.id.iv_down).setOnClickListener(v -> listener.baseOnClick(v, position, entity));
    }

    public void setSe(int se) {
        this.se = se;
    }
}

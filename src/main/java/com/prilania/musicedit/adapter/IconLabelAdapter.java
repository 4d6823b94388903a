/*
 * Binds a list of IconLabel items into rows of a layout chosen by the caller, copying each item's
 * icon, label and subtitle into the row.
 */
package com.prilania.musicedit.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.prilania.musicedit.entitys.IconLabel;
import com.yinpinsujian.gyzys.R;

import java.util.List;

/**
 * 标题icon通用adapter
 */
public class IconLabelAdapter extends BaseRecylerAdapter<IconLabel> {
    public IconLabelAdapter(Context mContext, List<IconLabel> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // convert reads the item at position from mDatas, so the row layout passed to the
        // constructor must contain iv_icon, tv_label and tv_subtitle.
        IconLabel iconLabel = mDatas.get(position);
        holder.setImageResource(R.id.iv_icon, iconLabel.icon);
        holder.setText(R.id.tv_label, iconLabel.label);
        holder.setText(R.id.tv_subtitle, iconLabel.subtitle);
    }
}

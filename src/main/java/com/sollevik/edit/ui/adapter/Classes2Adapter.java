/*
 * Binds effect options as a name plus an optional icon, and highlights the row whose index equals
 * position.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.sollevik.edit.entitys.EffectModel;
import com.yinpinsujian.gyzys.R;

import java.util.List;

/**
 * 音效设置的选项（名称与图标），选中的一项高亮
 */
public class Classes2Adapter extends BaseRecylerAdapter<EffectModel> {
    /**
     * Starts at 0, so the first row is highlighted before any choice is made.
     */
    private int position;

    public Classes2Adapter(Context context, List<EffectModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        EffectModel model = mDatas.get(position);
        holder.setText(R.id.tv_name, model.getName());
        // Visibility is set on every bind because a recycled view may carry the previous row's
        // state; an icon of 0 hides the image.
        holder.getView(R.id.iv_icon).setVisibility(model.getIcon() == 0 ? View.GONE : View.VISIBLE);
        if (model.getIcon() != 0) {
            holder.setImageResource(R.id.iv_icon, model.getIcon());
        }
        holder.itemView.setSelected(this.position == position);
    }

    /**
     * Redraws all rows because both the old and the new highlighted rows change.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}

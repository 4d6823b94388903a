/*
 * Binds voice options into rows of name and optional icon, and marks one row selected.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.sollevik.edit.entitys.AnchorEntity;
import com.yinpinsujian.gyzys.R;

import java.util.List;

/**
 * 发音人列表，当前 key 的一项选中
 */
public class AnchorAdapter extends BaseRecylerAdapter<AnchorEntity> {
    private String key;
    /**
     * -1 means no position has been chosen, so selection falls back to matching key.
     */
    private int position = -1;

    public AnchorAdapter(Context context, List<AnchorEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        AnchorEntity entity = mDatas.get(position);
        holder.setText(R.id.tv_name, entity.getValue());
        if (entity.getIcon() != 0) {
            holder.setImageResource(R.id.iv_icon, entity.getIcon());
        }
        // An explicit position wins over key: with position 2, only row 2 is selected even if
        // another row's key matches.
        boolean selected = this.position >= 0 ? this.position == position : entity.getKey().equals(key);
        holder.itemView.setSelected(selected);
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Only stores the value; rows repaint on their next bind.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Binds plain option names and highlights the row at position.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.yinpinsujian.gyzys.R;

import java.util.List;

/**
 * 音效设置的选项名称，选中的一项高亮
 */
public class ClassesAdapter extends BaseRecylerAdapter<String> {
    /**
     * Defaults to 0, so the first row starts highlighted.
     */
    private int position;

    public ClassesAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_name, mDatas.get(position));
        holder.itemView.setSelected(this.position == position);
    }

    /**
     * Refreshes the whole list so the previous highlight is cleared as well.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}

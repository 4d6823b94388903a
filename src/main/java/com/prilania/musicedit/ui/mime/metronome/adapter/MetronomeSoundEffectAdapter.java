/*
 * Shows a list of strings in a recycler list, each bound into the tv_content view, and marks as
 * selected the row whose position equals a stored index; that index starts at 0, so the first row
 * is selected until it is changed.
 */
package com.prilania.musicedit.ui.mime.metronome.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.yinpinsujian.gyzys.R;

import java.util.List;

public class MetronomeSoundEffectAdapter extends BaseRecylerAdapter<String> {

    private int selectedIndex = 0;
    private Context context;

    public MetronomeSoundEffectAdapter(Context context, List<String> strings, int layoutId) {
        super(context, strings, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_content, mDatas.get(position));
        holder.getView(R.id.tv_content).setSelected(selectedIndex == position);
    }

    /**
     * Only stores the index; rows already on screen keep their old selected state until the
     * adapter rebinds them.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

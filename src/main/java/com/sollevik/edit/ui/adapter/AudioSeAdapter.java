/*
 * Lists audio file paths by file name only and draws a checked or unchecked icon on each row.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.yinpinsujian.gyzys.R;

import java.io.File;
import java.util.List;

/**
 * 音频路径列表，选中的一项打勾
 */
public class AudioSeAdapter extends BaseRecylerAdapter<String> {
    /**
     * -1 leaves every row unchecked.
     */
    private int se = -1;

    public AudioSeAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_name, new File(mDatas.get(position)).getName());
        holder.setImageResource(R.id.iv_se, se == position ? R.mipmap.vba_ic_se : R.mipmap.vba_ic_se_un);
    }

    /**
     * Does not refresh the list, so the caller has to trigger a redraw before the new check
     * appears.
     */
    public void setSe(int se) {
        this.se = se;
    }
}

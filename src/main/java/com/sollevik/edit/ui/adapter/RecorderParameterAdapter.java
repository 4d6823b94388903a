/*
 * Shows OptionItem names as selectable chips, highlighting the one whose key equals the adapter's
 * current key with a blue border and main-tone text, and drawing all others grey. setKey only
 * stores the key, so rows reflect it once they are rebound.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.yinpinsujian.gyzys.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.entity.OptionItem;

import java.util.List;

public class RecorderParameterAdapter extends BaseRecylerAdapter<OptionItem> {
    private Context context;
    /**
     * Key of the selected option; null until setKey is called, which leaves every row grey.
     */
    private String key;

    public RecorderParameterAdapter(Context context, List<OptionItem> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_name, mDatas.get(position).getName());
        // StringUtils.isEmpty also returns true for null, so key.equals is reached only when a key
        // is set.
        if (!StringUtils.isEmpty(key) && key.equals(mDatas.get(position).getKey())) {
            holder.getView(R.id.con_se).setBackgroundResource(R.drawable.vba_shape_bg_line_blue_14);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.colorMainTone));
        } else {
            holder.getView(R.id.con_se).setBackgroundResource(R.drawable.vba_shape_bg_line_grey_14);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.colorGrey999));
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

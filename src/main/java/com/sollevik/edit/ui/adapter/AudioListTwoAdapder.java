/*
 * Binds RecordEntity entries into rows like the plain audio list, with name, formatted creation
 * time, duration, selection marker, extension text and icon. A constructor type of 1 shows a
 * "more" button and hides the selection marker; any other value does the reverse. Four views in
 * each row report taps to one shared listener, which tells them apart by the view it receives.
 * deleteItem and updateItem change the backing list and then notify the RecyclerView, so rows are
 * rebound with current data.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.entitys.RecordEntity;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.util.DateUtil;

import java.util.List;

public class AudioListTwoAdapder extends BaseRecylerAdapter<RecordEntity> {

    private Context context;
    private BaseRecylerAdapter.OnButtonClickListener mButtonClickListener;
    /**
     * Display mode fixed at construction; only the value 1 is tested, everything else takes the
     * other branch.
     */
    private int type;

    /**
     * Index of the highlighted row; -1 highlights none until setSe is called.
     */
    private int se = -1;

    public AudioListTwoAdapder(Context context, List<RecordEntity> datas, int layoutId, int type) {
        super(context, datas, layoutId);
        this.context = context;
        this.type = type;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Exactly one of iv_more and iv_se is visible per row. INVISIBLE keeps the hidden view's
        // space, so the row layout does not shift between modes.
        holder.getView(R.id.iv_more).setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.iv_se).setVisibility(type == 1 ? View.INVISIBLE : View.VISIBLE);
        holder.setText(R.id.ad_name, mDatas.get(position).getName());
        holder.setText(R.id.ad_artist, DateUtil.formatDate(mDatas.get(position).getCreateTime()));
        holder.setText(R.id.ad_duration, mDatas.get(position).getDuration());

        if (se == position) {
            holder.setImageResource(R.id.iv_se, R.mipmap.vba_ic_se);
        } else {
            holder.setImageResource(R.id.iv_se, R.mipmap.vba_ic_se_un);
        }

        // extension after the last dot, or a placeholder text when there is none
        int start = mDatas.get(position).getName().lastIndexOf(".");
        String format;
        // "rec.m4a" gives "m4a". A name with no dot, or one ending in a dot, shows the placeholder
        // text instead.
        if (start >= 0 && (start + 1) < mDatas.get(position).getName().length())
            format = mDatas.get(position).getName().substring(start + 1);
        else
            format = context.getString(R.string.vba_hint_09);

        holder.getTextView(R.id.tv_audio_format).setText(format);

        // The icon is chosen by the name's suffix without a dot, so "rec.mp3" and "recmp3" both
        // match mp3, and matching is case-sensitive.
        if (mDatas.get(position).getName().endsWith("mp3")) {
            holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_mp3));
        } else if (mDatas.get(position).getName().endsWith("wav")) {
            holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_wav));
        } else if (mDatas.get(position).getName().endsWith("m4a")) {
            holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_m4a));
        } else if (mDatas.get(position).getName().endsWith("ogg")) {
            holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_ogg));
        } else if (mDatas.get(position).getName().endsWith("aac")) {
            holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_aac));
        } else {
            holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_ftarn));
        }

        // Each lambda captures the position this row was bound with. That is why deleteItem
        // rebinds every row, so later rows do not report stale positions.
        holder.getView(R.id.iv_se).setOnClickListener(v -> {
            if (null != mButtonClickListener) {
                mButtonClickListener.onButtonClick(v, position, mDatas.get(position));
            }
        });

        holder.getView(R.id.iv_edit).setOnClickListener(v -> {
            if (null != mButtonClickListener) {
                mButtonClickListener.onButtonClick(v, position, mDatas.get(position));
            }
        });

        holder.getView(R.id.iv_more).setOnClickListener(v -> {
            if (null != mButtonClickListener) {
                mButtonClickListener.onButtonClick(v, position, mDatas.get(position));
            }
        });

        holder.getView(R.id.iv_image).setOnClickListener(v -> {
            if (null != mButtonClickListener) {
                mButtonClickListener.onButtonClick(v, position, mDatas.get(position));
            }
        });
    }

    /**
     * Removes the entry and rebinds all rows, which refreshes the positions captured in the click
     * lambdas. An index outside the list makes List.remove throw. The stored selection index is
     * left as it is.
     */
    public void deleteItem(int index) {
        // 删除并更新adapter
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Replaces one entry in place and rebinds just that row. The other positions do not move, so
     * their captured positions stay valid.
     */
    public void updateItem(int index, RecordEntity recordEntity) {
        mDatas.set(index, recordEntity);
        notifyItemChanged(index);
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        this.mButtonClickListener = listener;
    }

    public void setSe(int se) {
        this.se = se;
    }
}

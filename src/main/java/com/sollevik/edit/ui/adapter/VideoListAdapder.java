/*
 * Binds VideoListEntity entries into rows with a thumbnail loaded through Glide, title, formatted
 * last-modified date, duration and a selection marker. setSe stores the highlighted index, shown
 * when rows are next bound. setButtonClickListener receives taps on the thumbnail with the row's
 * position and item.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.entitys.VideoListEntity;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.util.DateUtil;

import java.util.List;

/**
 * Function: 视频列表
 */
public class VideoListAdapder extends BaseRecylerAdapter<VideoListEntity> {

    private Context context;
    private BaseRecylerAdapter.OnButtonClickListener mButtonClickListener;

    /**
     * Index of the highlighted row; -1 highlights none.
     */
    private int se = -1;

    public VideoListAdapder(Context context, List<VideoListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().centerCrop();

        // The error drawable serves both while loading and on failure. HIGH priority and caching
        // of all data on disk apply to each thumbnail request.
        options = options.placeholder(R.drawable.ic_base_error).error(R.drawable.ic_base_error).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        holder.setImageByUrlHasTag(context, R.id.ad_image, mDatas.get(position).getUrl(), options);
        holder.setText(R.id.ad_name, mDatas.get(position).getTitle());
        holder.setText(R.id.ad_artist, DateUtil.formatDate(mDatas.get(position).getLastModified()));
        holder.setText(R.id.ad_duration, mDatas.get(position).getDuration());

        if (se == position) {
            holder.setImageResource(R.id.iv_se, R.mipmap.vba_ic_se);
        } else {
            holder.setImageResource(R.id.iv_se, R.mipmap.vba_ic_se_un);
        }

        // Only the thumbnail view reports taps. The listener is read at tap time, and the position
        // is the one captured at bind time.
        holder.getView(R.id.ad_image).setOnClickListener(v -> {
            if (null != mButtonClickListener) {
                mButtonClickListener.onButtonClick(v, position, mDatas.get(position));
            }
        });
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        this.mButtonClickListener = listener;
    }

    public void setSe(int se) {
        this.se = se;
    }
}

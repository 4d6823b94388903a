/*
 * Binds AudioItem entries into RecyclerView rows, showing name, formatted last-modified date,
 * duration, a selection marker, the extension text and a type icon. The base adapter calls convert
 * for each visible row. setSe stores the index of the one highlighted row, and
 * setButtonClickListener receives taps on the iv_image view together with that row's position and
 * item. Neither setter refreshes rows itself, so a new selection shows only once rows are bound
 * again, for example after the caller notifies the adapter.
 */
package com.sollevik.edit.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.yinpinsujian.gyzys.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.entity.AudioItem;
import com.brarefen.common.util.DateUtil;

import java.util.List;

public class AudioListAdapder extends BaseRecylerAdapter<AudioItem> {

    private Context context;
    private BaseRecylerAdapter.OnButtonClickListener mButtonClickListener;

    /**
     * Index of the highlighted row; -1 matches no position, since positions start at 0, so no row
     * is highlighted until setSe is called.
     */
    private int se = -1;

    public AudioListAdapder(Context context, List<AudioItem> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.ad_name, mDatas.get(position).getName());
        holder.setText(R.id.ad_artist, DateUtil.formatDate(mDatas.get(position).getLastModified()));
        holder.setText(R.id.ad_duration, mDatas.get(position).getDuration());

        if (se == position) {
            holder.setImageResource(R.id.iv_se, R.mipmap.vba_ic_se);
        } else {
            holder.setImageResource(R.id.iv_se, R.mipmap.vba_ic_se_un);
        }

        // extension after the last dot, or a placeholder text when there is none
        int start = mDatas.get(position).getName().lastIndexOf(".");
        String format;
        // For example, "song.mp3" gives start 4 and 5 < 8, so the text is "mp3". "track." (dot as
        // last character) and "track" (start -1) both fall back to the placeholder string.
        if (start >= 0 && (start + 1) < mDatas.get(position).getName().length())
            format = mDatas.get(position).getName().substring(start + 1);
        else
            format = context.getString(R.string.vba_hint_09);

        holder.getTextView(R.id.tv_audio_format).setText(format);

        // The icon comes from the item's type field, not from the name's extension. Any type other
        // than these five lowercase values gets the generic icon.
        switch (mDatas.get(position).getType()) {
            case "mp3":
                holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_mp3));
                break;
            case "wav":
                holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_wav));
                break;
            case "m4a":
                holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_m4a));
                break;
            case "ogg":
                holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_ogg));
                break;
            case "aac":
                holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_aac));
                break;
            default:
                holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_ftarn));
                break;
        }

        // The listener is read when the tap happens, so it may be set after binding. The position
        // is the one captured when this row was bound.
        holder.getView(R.id.iv_image).setOnClickListener(v -> {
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

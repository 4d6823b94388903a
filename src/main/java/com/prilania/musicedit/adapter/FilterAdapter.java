/*
 * Shows each Filter as a card holding a sample picture rendered through that filter's GPUImage
 * effect, with the filter's label beneath it. Views are inflated from item_filter, and the holder
 * keeps references to the card, the image view and the label. On each bind the preview image and
 * label are updated. The selection callbacks color the card outline: accent for the selected item,
 * transparent otherwise.
 */
package com.prilania.musicedit.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.prilania.musicedit.entitys.Filter;
import com.yinpinsujian.gyzys.R;

import io.github.xxmd.SingleSelectAdapter;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterAdapter extends SingleSelectAdapter<Filter, FilterAdapter.ViewHolder> {

    /**
     * Outline color of the selected card, parsed once per adapter.
     */
    private final int activeColor = Color.parseColor("#7985F7");

    public FilterAdapter(List<Filter> itemList) {
        super(itemList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // A view with no filter yet has never been bound, so it still needs the sample bitmap.
        // Recycled holders keep the image they already loaded, so it is not decoded again.
        if (holder.gpuImageView.getFilter() == null) {
            //初始化图片
            Bitmap bitmap = BitmapFactory.decodeResource(holder.itemView.getResources(), R.mipmap.sample);
            holder.gpuImageView.setImage(bitmap);
        }
        // The filter is set on every bind because a recycled holder may still show another item's
        // effect.
        holder.gpuImageView.setFilter(itemList.get(position).filter);
        holder.tvLabel.setText(itemList.get(position).label);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onItemSelected(List<Filter> itemList, int position, Filter selectedItem, @NonNull ViewHolder holder) {
        holder.cardView.setStrokeColor(activeColor);
    }


    @Override
    public void onItemUnSelected(List<Filter> itemList, int position, Filter selectedItem, @NonNull ViewHolder holder) {
        // A transparent stroke hides the outline while keeping the card's layout unchanged.
        holder.cardView.setStrokeColor(Color.TRANSPARENT);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final MaterialCardView cardView;

        public final GPUImageView gpuImageView;
        public final TextView tvLabel;

        /**
         * The IDs must exist in item_filter, or these fields stay null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            gpuImageView = itemView.findViewById(R.id.iv_icon);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }

}

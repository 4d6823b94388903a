/*
 * Shows IconLabel items as an icon plus label in a single-selection RecyclerView list built on
 * SingleSelectAdapter. onCreateViewHolder inflates item_transform and caches its two views in
 * ViewHolder, and onBindViewHolder runs the base class handling before filling in the item.
 * Selection is shown through the row's own selected state together with the label colour. The
 * subtitle of IconLabel is not shown here.
 */
package com.prilania.musicedit.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilania.musicedit.entitys.IconLabel;
import com.yinpinsujian.gyzys.R;

import io.github.xxmd.SingleSelectAdapter;

import java.util.List;

public class TransformAdapter extends SingleSelectAdapter<IconLabel, TransformAdapter.ViewHolder> {

    /**
     * Parsed once per adapter into an ARGB int and reused for every selected row.
     */
    private final int activeColor = Color.parseColor("#7985F7");

    public TransformAdapter(List<IconLabel> itemList) {
        super(itemList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        IconLabel iconLabel = itemList.get(position);
        holder.ivIcon.setImageResource(iconLabel.icon);
        holder.tvLabel.setText(iconLabel.label);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transform, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onItemSelected(List<IconLabel> itemList, int position, IconLabel selectedItem, @NonNull ViewHolder holder) {

        // setSelected sets the whole row's selected state, which any state-list drawable or colour
        // on the row can respond to; only the label colour is set directly.
        holder.itemView.setSelected(true);
        holder.tvLabel.setTextColor(activeColor);
    }


    @Override
    public void onItemUnSelected(List<IconLabel> itemList, int position, IconLabel selectedItem, @NonNull ViewHolder holder) {
        holder.itemView.setSelected(false);
        // Clearing the selected state reverses the row's look, and the grey label colour is parsed
        // again on each call.
        holder.tvLabel.setTextColor(Color.parseColor("#585858"));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView ivIcon;
        public final TextView tvLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are found once per holder, so item_transform must contain iv_icon and
            // tv_label for binding to work.
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }

}

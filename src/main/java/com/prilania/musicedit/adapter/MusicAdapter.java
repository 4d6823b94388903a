/*
 * Shows Music items as an icon plus label in a single-selection RecyclerView list built on
 * SingleSelectAdapter. onCreateViewHolder inflates item_music and caches its two views in
 * ViewHolder. onBindViewHolder runs the base class handling first and then fills in the item at
 * that position. Selection is shown by the onItemSelected and onItemUnSelected hooks, which
 * recolour the icon border and the label text.
 */
package com.prilania.musicedit.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.prilania.musicedit.entitys.Music;
import com.yinpinsujian.gyzys.R;

import io.github.xxmd.SingleSelectAdapter;

import java.util.List;

public class MusicAdapter extends SingleSelectAdapter<Music, MusicAdapter.ViewHolder> {

    /**
     * Parsed once per adapter into an ARGB int; the six-digit form is given full alpha.
     */
    private final int activeColor = Color.parseColor("#7985F7");

    public MusicAdapter(List<Music> itemList) {
        super(itemList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Music music = itemList.get(position);
        holder.ivIcon.setImageResource(music.icon);
        holder.tvLabel.setText(music.label);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onItemSelected(List<Music> itemList, int position, Music selectedItem, @NonNull ViewHolder holder) {
        // The highlight uses activeColor for both the RoundedImageView border and the label.
        holder.ivIcon.setBorderColor(activeColor);
        holder.tvLabel.setTextColor(activeColor);
    }


    @Override
    public void onItemUnSelected(List<Music> itemList, int position, Music selectedItem, @NonNull ViewHolder holder) {
        // A transparent border hides the highlight ring; the grey for the label is parsed on each
        // call rather than kept in a field.
        holder.ivIcon.setBorderColor(Color.TRANSPARENT);
        holder.tvLabel.setTextColor(Color.parseColor("#585858"));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final RoundedImageView ivIcon;
        public final TextView tvLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once here so binding does not repeat findViewById; the view with
            // id iv_icon in item_music must be a RoundedImageView for this assignment to succeed.
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }

}

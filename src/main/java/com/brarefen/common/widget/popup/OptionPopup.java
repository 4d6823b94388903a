/*
 * Shows options in a dropdown PopupWindow under an anchor view. Each ArrayAdapter row shows an
 * option's name, the option whose key equals the selected one's is drawn in the main tone color,
 * and a tap dismisses the popup and reports the tapped option. The popup is returned so the caller
 * can dismiss it.
 */
package com.brarefen.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarefen.common.R;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.entity.OptionItem;

import java.util.List;

/**
 * 选项列表弹窗：在 anchor 下方列出选项，当前选中的高亮，点击后回调并关闭
 */
public class OptionPopup {
    private final Context context;

    public OptionPopup(Context context) {
        this.context = context;
    }

    public PopupWindow show(View anchor, List<OptionItem> options, OptionItem selected, OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<OptionItem>(context, android.R.layout.simple_list_item_1, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 has a TextView root, so the cast holds; the name is set
                // because ArrayAdapter would show toString.
                TextView view = (TextView) super.getView(position, convertView, parent);
                OptionItem option = options.get(position);
                view.setText(option.getName());
                // A null selected highlights nothing.
                boolean isSelected = selected != null && option.getKey().equals(selected.getKey());
                view.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.colorMainTone : R.color.colorBlack333));
                return view;
            }
        });
        // The anchor's width is 0 before layout, so wrap content is used then; the final true
        // makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(list, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Closed before the listener runs.
            popupWindow.dismiss();
            listener.baseOnClick(view, position, options.get(position));
        });
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }
}

/*
 * Vertical, centred pair of text views showing a format name in capitals above its description.
 * setIsSelected sets the view's selected state and colours both texts with the main tone or dark
 * grey; the constructor starts it unselected, and getFormat returns the name as it was passed in.
 */
package com.sollevik.edit.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yinpinsujian.gyzys.R;

/**
 * 格式选项：格式名与说明，选中时高亮
 */
public class ForamtItemView extends LinearLayout {
    private final TextView nameView;
    private final TextView descView;
    private String format;

    public ForamtItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        nameView = new TextView(context);
        descView = new TextView(context);
        addView(nameView);
        addView(descView);
        setIsSelected(false);
    }

    public void setFormat(String format, String description) {
        this.format = format;
        // Only the shown text is upper-cased, using the default locale; the stored format keeps
        // its case.
        nameView.setText(format.toUpperCase());
        descView.setText(description);
    }

    public String getFormat() {
        return format;
    }

    public void setIsSelected(boolean selected) {
        setSelected(selected);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.colorMainTone : R.color.colorBlack333);
        nameView.setTextColor(color);
        descView.setTextColor(color);
    }
}

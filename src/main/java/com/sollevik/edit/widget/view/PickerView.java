/*
 * A vertical wheel picker. A drag moves the selection by whole item heights counted from where the
 * finger went down, and onDraw paints the selected item with up to two neighbours on each side.
 * The listener hears of every change of index. setItems must supply a non-empty list and an index
 * in range before getSelected is called or a touch arrives.
 */
package com.sollevik.edit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：上下拖动一格（40dp）换一项，选中的一项居中显示
 */
public class PickerView extends View {
    public interface OnSelectListener {
        void onSelect(String text);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private int selected;
    private float downY;
    private int downSelected;
    private OnSelectListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 40dp in pixels; it is both the drag distance for one step and the row spacing
        // used in onDraw.
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items, int selected) {
        this.items = items;
        this.selected = selected;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** 当前选中的一项 */
    public String getSelected() {
        return items.get(selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downSelected = selected;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // The drag is measured from the ACTION_DOWN point rather than from the last move.
            // Dragging 100px upward with a 40px item height rounds 2.5 to 3, moving three items
            // forward; dragging downward gives negative steps.
            int moved = Math.round((downY - event.getY()) / itemHeight);
            // The index is clamped to the list bounds, so a long drag stops at the first or last
            // item. The listener fires only when the index actually changes.
            int next = Math.max(0, Math.min(items.size() - 1, downSelected + moved));
            if (next != selected) {
                selected = next;
                invalidate();
                if (listener != null) {
                    listener.onSelect(getSelected());
                }
            }
        }
        // Returning true for ACTION_DOWN makes the view receive the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        for (int offset = -2; offset <= 2; offset++) {
            int index = selected + offset;
            if (index >= 0 && index < items.size()) {
                paint.setColor(offset == 0 ? Color.BLACK : Color.LTGRAY);
                // Each row sits a multiple of itemHeight from the centre. Adding a third of the
                // text size lowers the baseline so the glyphs look roughly centred on their row.
                canvas.drawText(items.get(index), getWidth() / 2f, center + offset * itemHeight + paint.getTextSize() / 3, paint);
            }
        }
    }
}

/*
 * Click callback with the view, its position and its item.
 */
package com.brarefen.common.baseUi.baseAdapter;

import android.view.View;

/**
 * 通用点击回调：被点击的 View、位置与对应的数据
 */
public interface OnItemClickListener {
    void baseOnClick(View view, int position, Object item);
}

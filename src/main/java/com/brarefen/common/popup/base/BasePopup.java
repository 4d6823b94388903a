/*
 * Popup base: a subclass sets activity, contentView and popupWindow, then calls initPopup, which
 * needs popupWindow already created.
 */
package com.brarefen.common.popup.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗基类：子类填充 contentView 后调用 initPopup
 */
public class BasePopup {
    /** 弹窗的选择结果 */
    public interface Callback {
        void onResult(Object result);
    }

    protected Activity activity;
    protected View contentView;
    protected PopupWindow popupWindow;

    protected void initPopup() {
        // A background plus outside-touchable lets a touch outside dismiss it; focusable lets it
        // take key input such as back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }
}

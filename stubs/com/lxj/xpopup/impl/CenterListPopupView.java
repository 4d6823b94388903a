// Stand-in for XPopup (com.lxj.xpopup, not served): a titled list to choose one item from.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends BasePopupView {
    private final String title;
    private final String[] items;
    private final OnSelectListener listener;

    public CenterListPopupView(Context context, String title, String[] items, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    public BasePopupView show() {
        // The stub shows a plain AlertDialog here, so dismiss() closes nothing, unlike XPopup,
        // where it closes the list.
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setItems(items, (dialog, which) -> listener.onSelect(which, items[which]))
                .show();
        return this;
    }
}

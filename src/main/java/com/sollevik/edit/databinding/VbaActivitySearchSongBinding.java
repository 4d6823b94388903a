/*
 * Abstract binding holding one EditText supplied by a subclass, which also implements
 * setOnClickListener.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class VbaActivitySearchSongBinding extends ViewDataBinding {
    public final EditText etContent;

    /**
     * etContent is final, so it always refers to the view passed here.
     */
    protected VbaActivitySearchSongBinding(Object bindingComponent, View root, int localFieldCount, EditText etContent) {
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}

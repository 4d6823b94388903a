/*
 * Abstract binding for the included top bar, holding its title and right-hand TextViews as final
 * fields. Screens that include the bar reach these views through their own nested binding field.
 */
package com.prilania.musicedit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeTopNavBarBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvRight;

    protected IncludeTopNavBarBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvRight) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvRight = tvRight;
    }
}

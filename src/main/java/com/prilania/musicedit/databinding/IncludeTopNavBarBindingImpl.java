/*
 * Concrete top-bar binding that finds the title and right-hand text views by id. A missing id
 * leaves that field null.
 */
package com.prilania.musicedit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class IncludeTopNavBarBindingImpl extends IncludeTopNavBarBinding {
    public IncludeTopNavBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_right));
    }
}

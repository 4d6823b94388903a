/*
 * Builds the fade-in screen binding by wrapping layout_player in a nested player binding and
 * looking up the remaining labels in root.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityFadeInBindingImpl extends VbaActivityFadeInBinding {
    public VbaActivityFadeInBindingImpl(DataBindingComponent bindingComponent, View root) {
        // tv_size is searched only inside the grandparent of iv_start_add, so the lookup finds the
        // tv_size in that container and not the first one in the whole tree; iv_start_add must
        // exist and have two ancestors, or this throws NullPointerException.
        super(bindingComponent, root, 0,
                new VbaLayoutAudioPlayerBindingImpl(bindingComponent, root.findViewById(R.id.layout_player)),
                root.findViewById(R.id.tv_name_02),
                root.findViewById(R.id.tv_out),
                root.findViewById(R.id.tv_save_name),
                root.findViewById(R.id.tv_se_type),
                ((View) root.findViewById(R.id.iv_start_add).getParent().getParent()).findViewById(R.id.tv_size));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Nine ids are passed with the listener, including the four start and end add and reduce
        // buttons.
        setClickListener(onClickListener, R.id.iv_back, R.id.tv_name, R.id.con_se_type, R.id.tv_save, R.id.btn_save, R.id.iv_start_reduce, R.id.iv_start_add, R.id.iv_end_reduce, R.id.iv_end_add);
    }
}

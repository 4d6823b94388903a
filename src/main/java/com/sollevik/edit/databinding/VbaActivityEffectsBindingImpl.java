/*
 * Resolves the ten views of the abstract binding by id under the inflated root, mapping ids such
 * as seek_bar_2 and tv_duration_2 to the numbered fields. It gives one listener ten ids, including
 * six tabs that are not held as fields.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityEffectsBindingImpl extends VbaActivityEffectsBinding {
    public VbaActivityEffectsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.seek_bar_2),
                root.findViewById(R.id.seek_bar_3),
                root.findViewById(R.id.tv_audio),
                root.findViewById(R.id.tv_current),
                root.findViewById(R.id.tv_duration),
                root.findViewById(R.id.tv_duration_2),
                root.findViewById(R.id.tv_duration_3),
                root.findViewById(R.id.tv_save_name));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // With one listener for all ten ids, it must branch on the clicked view's id to tell the
        // six tabs apart.
        setClickListener(onClickListener, R.id.iv_back, R.id.iv_play, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.tab6, R.id.tv_save, R.id.tv_save_name);
    }
}

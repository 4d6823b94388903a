/*
 * Resolves the nine views of the abstract binding by id from the inflated root and attaches one
 * shared listener to nine clickable ids, seven of which are not held as fields.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaActivityAudioToTextBindingImpl extends VbaActivityAudioToTextBinding {
    public VbaActivityAudioToTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.et_context),
                root.findViewById(R.id.iv_play),
                root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.tv_audio),
                root.findViewById(R.id.tv_current_total),
                root.findViewById(R.id.tv_duration_total),
                root.findViewById(R.id.tv_save_name),
                root.findViewById(R.id.tv_se_type),
                root.findViewById(R.id.tv_size));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // tv_save_name is both a field and a click target, so the listener receives clicks on the
        // same view that callers update.
        setClickListener(onClickListener, R.id.iv_back, R.id.iv_clear, R.id.iv_play, R.id.tv_copy, R.id.tv_cropping, R.id.tv_dubbing, R.id.tv_save, R.id.tv_save_name, R.id.tv_share);
    }
}

/*
 * Finds nine views under root by id and wires one listener to four container ids.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaFraBasicBindingImpl extends VbaFraBasicBinding {
    public VbaFraBasicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // tv_title, tv_singer, tv_album and tv_time must be EditText views in the layout. A plain
        // TextView there fails the cast into the EditText parameter with ClassCastException.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_head),
                root.findViewById(R.id.tv_class),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_singer),
                root.findViewById(R.id.tv_album),
                root.findViewById(R.id.tv_time),
                root.findViewById(R.id.tv_rate),
                root.findViewById(R.id.tv_bit),
                root.findViewById(R.id.tv_format));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // None of these four click ids has a field. constraintLayout2, con_format, con_bit and
        // con_rate are only listener targets.
        setClickListener(onClickListener, R.id.constraintLayout2, R.id.con_format, R.id.con_bit, R.id.con_rate);
    }
}

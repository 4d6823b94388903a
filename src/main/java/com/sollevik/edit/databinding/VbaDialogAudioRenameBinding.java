/*
 * Holds a single EditText looked up by a subclass, and declares setOnClickListener for that
 * subclass to implement.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class VbaDialogAudioRenameBinding extends ViewDataBinding {
    public final EditText etName;

    /**
     * After the super call, etName is stored as given, including null.
     */
    protected VbaDialogAudioRenameBinding(Object bindingComponent, View root, int localFieldCount, EditText etName) {
        super(bindingComponent, root, localFieldCount);
        this.etName = etName;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}

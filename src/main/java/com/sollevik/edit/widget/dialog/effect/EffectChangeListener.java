/*
 * Callbacks through which the effect controls report one changed setting per call; nothing is
 * returned to the caller.
 */
package com.sollevik.edit.widget.dialog.effect;

import java.util.List;

/**
 * 音效设置的变化：均衡器各段增益、风格、声场与采样率（环境）
 */
public interface EffectChangeListener {
    void eqChange(List<String> filter);

    void styleChange(int style);

    void soundFieldChange(int soundField);

    void environmentChange(String ar);
}

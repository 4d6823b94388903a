/*
 * Popup that shows two switches for the metronome and stores each one in preferences as a boolean.
 * The shown keys hold the stored values, and the same constants let other code read them. Stored
 * values are loaded into the switches when the popup is created, and every toggle is written back
 * at once, so the popup has no save step.
 */
package com.prilania.musicedit.widget.pop;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.brarefen.common.util.SpUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.prilania.musicedit.databinding.PopSettingBinding;
import com.yinpinsujian.gyzys.R;

/**
 * 节拍器设置：每拍闪光与每拍振动
 */
public class SettingPop extends BasePopupView {
    /**
     * These keys name the stored booleans, and both default to false when nothing has been saved
     * yet.
     */
    public static final String FLASH_SWITCH = "FLASH_SWITCH";
    public static final String SHAKE_SWITCH = "SHAKE_SWITCH";

    public SettingPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_setting;
    }

    @Override
    protected void onCreate() {
        // The inflated popup body, from getImplLayoutId, is bound here, so the binding exists only
        // after the popup creates its view.
        PopSettingBinding binding = DataBindingUtil.bind(getPopupImplView());
        // The switches are set before their listeners are attached, so loading the stored state
        // does not write the same value back.
        binding.switchFlash.setChecked(SpUtil.getBool(getContext(), FLASH_SWITCH, false));
        binding.switchShake.setChecked(SpUtil.getBool(getContext(), SHAKE_SWITCH, false));
        // Each toggle is saved as soon as it happens, with no confirm step.
        binding.switchFlash.setOnCheckedChangeListener((button, checked) -> SpUtil.putBool(getContext(), FLASH_SWITCH, checked));
        binding.switchShake.setOnCheckedChangeListener((button, checked) -> SpUtil.putBool(getContext(), SHAKE_SWITCH, checked));
    }
}

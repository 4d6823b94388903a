/*
 * Shows the template screen: onCreate sets the layout and asks ImmersionBar for light status-bar
 * text, and initView titles the toolbar from a string resource. A private helper can also
 * register, through the activity context, a broadcast receiver for one custom action.
 */
package com.prilania.musicedit.ui.mime.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.prilania.musicedit.databinding.VbvActivityTemplateBinding;
import com.yinpinsujian.gyzys.R;

public class TemplateActivity extends WrapperBaseActivity<VbvActivityTemplateBinding, BaseViewModel> {
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.example.ACTION_TCP_DATA");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This check repeats what the IntentFilter already ensures for intents delivered
                // through this registration.
                if (intent.getAction().equals("com.example.ACTION_TCP_DATA")) {
                    intent.getStringExtra("data");
                }
            }
        };
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_template);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_13));

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }
}

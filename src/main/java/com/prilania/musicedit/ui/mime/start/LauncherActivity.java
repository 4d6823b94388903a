/*
 * Entry screen that opens MainActivity straight away if the privacy agreement was already
 * accepted. Otherwise it shows PrivacyDialog and passes startMain as the dialog's callback. Either
 * way it ends with itself finished.
 */
package com.prilania.musicedit.ui.mime.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.PrivacyDialog;
import com.brarefen.common.util.SpUtil;
import com.prilania.musicedit.databinding.ActivityLauncherBinding;
import com.prilania.musicedit.ui.mime.main.MainActivity;
import com.yinpinsujian.gyzys.R;

/**
 * 启动页：首次启动先征得隐私政策同意，再进入首页
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, BaseViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
    }

    @Override
    public void initView() {
        // The stored agreement flag decides the path; how PrivacyDialog records acceptance happens
        // inside that class.
        if (SpUtil.isPrivacyAgreed(this)) {
            startMain();
        } else {
            // startMain is handed to the dialog as a method reference; the dialog decides when to
            // call it.
            new PrivacyDialog(this, this::startMain).show();
        }
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the launcher from the back stack, so pressing back from the main
        // screen does not return here.
        finish();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}

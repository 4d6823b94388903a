/*
 * Shows the title bar, this app's launcher label and its version name; the back arrow closes the
 * page.
 */
package com.brarefen.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;

/**
 * 关于我们：应用名称与版本
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vtb_activity_about);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.common_about_title);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        String version;
        try {
            // Read from this app's own package info; flag 0 asks for no extra data.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version is formatted as empty text.
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.common_version, version));
    }
}

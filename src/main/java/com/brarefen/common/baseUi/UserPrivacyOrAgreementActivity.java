/*
 * Shows the user agreement or privacy policy, built from string resources and intent extras. The
 * "type" extra picks privacy only when it equals AgreementType.privacy.name(); any other value, or
 * none, shows the agreement.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;

/**
 * 用户协议与隐私政策：按 type 显示，并填入公司与应用名称
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum AgreementType {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vtb_activity_agreement);
        // Extras override the company and app name; missing or empty ones fall back to resources.
        String company = extra("replayCompanyName", getString(R.string.common_company_name));
        String appName = extra("replayAppName", getString(R.string.app_name));
        boolean privacy = AgreementType.privacy.name().equals(getIntent().getStringExtra("type"));
        String text;
        if (privacy) {
            // channelType defaults to empty text; app_privacy, when given, is appended after a
            // blank line.
            text = getString(R.string.common_privacy_text, appName, company, extra("channelType", ""));
            String appPrivacy = getIntent().getStringExtra("app_privacy");
            if (!TextUtils.isEmpty(appPrivacy)) {
                text += "\n\n" + appPrivacy;
            }
        } else {
            text = getString(R.string.common_agreement_text, appName, company);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(privacy ? R.string.common_privacy_title : R.string.common_agreement_title);
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    /**
     * Treats an empty extra the same as a missing one.
     */
    private String extra(String name, String def) {
        String value = getIntent().getStringExtra(name);
        return TextUtils.isEmpty(value) ? def : value;
    }
}

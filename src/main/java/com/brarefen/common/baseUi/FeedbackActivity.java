/*
 * Feedback page with an input and a submit button; submitting shows a thanks toast and closes the
 * page once the input holds text.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;
import com.brarefen.common.util.ToastUtil;

/**
 * 意见反馈：内容不能为空
 */
public class FeedbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vtb_activity_feedback);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.common_feedback_title);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces or newlines counts as empty and keeps the
            // page open.
            if (content.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast(getString(R.string.common_feedback_empty));
                return;
            }
            // Only reached with non-blank text.
            ToastUtil.showToast(getString(R.string.common_feedback_thanks));
            finish();
        });
    }
}

package com.sollevik.edit.ui.mime.recorder;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 录音页：作品列表在其中时只列出、不作选择
 */
public class RecorderActivity extends AppCompatActivity {
}

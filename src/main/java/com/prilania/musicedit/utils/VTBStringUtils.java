/*
 * Builds the text shown when permissions are requested, keyed by permission name.
 */
package com.prilania.musicedit.utils;

import android.Manifest;
import android.content.Context;

import com.yinpinsujian.gyzys.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页用到的文字
 */
public class VTBStringUtils {
    /** 申请权限时，每个权限的用途说明 */
    public static Map<String, String> getPersmissionsPrompt(Context context) {
        // A new map is built on every call and holds exactly one entry, the storage read
        // permission, so any other permission has no prompt.
        Map<String, String> prompts = new HashMap<>();
        prompts.put(Manifest.permission.READ_EXTERNAL_STORAGE, context.getString(R.string.permission_prompt_storage));
        return prompts;
    }
}

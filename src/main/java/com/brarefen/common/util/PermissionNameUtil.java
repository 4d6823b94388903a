/*
 * Turns Android permission strings into display names from string resources. Storage and
 * media-read permissions share one name, microphone and camera have their own, and any other
 * permission falls back to the text after its last dot.
 */
package com.brarefen.common.util;

import android.Manifest;
import android.content.Context;

import com.brarefen.common.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限的中文名称
 */
public class PermissionNameUtil {
    public static String getPermissionName(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_MEDIA_VIDEO:
            case Manifest.permission.READ_MEDIA_IMAGES:
                return context.getString(R.string.common_permission_storage);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.common_permission_microphone);
            case Manifest.permission.CAMERA:
                return context.getString(R.string.common_permission_camera);
            default:
                // For example android.permission.ACCESS_FINE_LOCATION gives ACCESS_FINE_LOCATION;
                // a string with no dot is returned whole.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    /** 多个权限的名称，去重后以顿号连接 */
    public static String getPermissionNames(Context context, List<String> permissions) {
        // Keeps insertion order and drops duplicates: READ_MEDIA_AUDIO plus READ_MEDIA_IMAGES
        // yield the storage name once, and an empty list gives empty text.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(getPermissionName(context, permission));
        }
        return String.join("、", names);
    }
}

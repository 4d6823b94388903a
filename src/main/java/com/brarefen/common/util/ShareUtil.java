/*
 * Shares one file through a chooser as a FileProvider content URI. The authority must match a
 * provider the app declares and the file must lie in its configured paths, or getUriForFile throws
 * IllegalArgumentException.
 */
package com.brarefen.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 通过 FileProvider 分享文件
 */
public class ShareUtil {
    public static void shareFile(Context context, String authority, String path) {
        Uri uri = FileProvider.getUriForFile(context, authority, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(context.getContentResolver().getType(uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}

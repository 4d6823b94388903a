/*
 * Lets the photo picker load images through Glide: each requested path is loaded into the given
 * ImageView, centre-cropped to fill it.
 */
package com.sollevik.edit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册选择器用 Glide 加载缩略图
 */
public class GlideEngine implements ImageEngine {
    @Override
    public void loadPhoto(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}

// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served): a plain picker listing the device's
// videos (within the limits set) or images from the media store; it answers with the one chosen.
package com.huantansheng.easyphotos;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotos {
    private final Context context;
    private final ImageEngine engine;
    private boolean onlyVideo;
    private long minSeconds;
    private long maxSeconds = Long.MAX_VALUE;

    private EasyPhotos(Context context, ImageEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    /**
     * The showCamera and useWidth arguments are ignored, so the list has no camera entry, unlike
     * EasyPhotos, which adds one when showCamera is true.
     */
    public static EasyPhotos createAlbum(Context context, boolean showCamera, boolean useWidth, ImageEngine engine) {
        return new EasyPhotos(context, engine);
    }

    /** one photo is answered */
    public EasyPhotos setCount(int count) {
        return this;
    }

    public EasyPhotos setVideo(boolean video) {
        // This setting is ignored: without onlyVideo the list holds only images, whereas
        // EasyPhotos mixes videos in with the photos when this is true.
        return this;
    }

    public EasyPhotos onlyVideo() {
        onlyVideo = true;
        return this;
    }

    public EasyPhotos setVideoMaxSecond(int seconds) {
        maxSeconds = seconds;
        return this;
    }

    public EasyPhotos setVideoMinSecond(int seconds) {
        minSeconds = seconds;
        return this;
    }

    public void start(SelectCallback callback) {
        List<Photo> photos = query();
        ArrayAdapter<Photo> adapter = new ArrayAdapter<Photo>(context, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(context);
                row.setPadding(24, 16, 24, 16);
                ImageView thumbnail = new ImageView(context);
                row.addView(thumbnail, new LinearLayout.LayoutParams(96, 96));
                engine.loadPhoto(context, photos.get(position).path, thumbnail);
                TextView name = new TextView(context);
                name.setText(new File(photos.get(position).path).getName());
                row.addView(name);
                return row;
            }
        };
        new AlertDialog.Builder(context)
                .setAdapter(adapter, (dialog, which) -> {
                    ArrayList<Photo> result = new ArrayList<>();
                    result.add(photos.get(which));
                    // The original-picture flag is always false here, while EasyPhotos passes on
                    // whether the user ticked the original option.
                    callback.onResult(result, false);
                })
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    private List<Photo> query() {
        List<Photo> photos = new ArrayList<>();
        String[] columns = onlyVideo ? new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(onlyVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long duration = onlyVideo ? cursor.getLong(1) : 0;
                if (!onlyVideo || (duration >= minSeconds * 1000 && duration <= maxSeconds * 1000)) {
                    photos.add(new Photo(cursor.getString(0), duration));
                }
            }
        }
        return photos;
    }
}

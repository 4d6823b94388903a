// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served): how the picker loads a thumbnail.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String path, ImageView imageView);
}

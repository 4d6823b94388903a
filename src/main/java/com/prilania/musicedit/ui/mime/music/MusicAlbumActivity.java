/*
 * Base screen for the album pages, where subclasses supply the title and the recycler and may
 * replace the banner binding. initView sets the title and takes the image paths from the launching
 * intent, falling back to a fixed list. It then calls initBanner before initRecycler. The right
 * top-bar button runs startRecord, which creates an output file and looks up the projection
 * service. createVirtualDisplay wraps the display service for a caller that has a Surface.
 */
package com.prilania.musicedit.ui.mime.music;

import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.prilania.musicedit.databinding.ActivityMusicAlbumBinding;
import com.yinpinsujian.gyzys.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MusicAlbumActivity extends BaseActivity<ActivityMusicAlbumBinding, BaseViewModel> {

    /**
     * initView replaces this list, and initBanner runs only after that because the banner adapter
     * keeps the list object it was given.
     */
    public List<String> imageFilePathList = new ArrayList<>();

    /**
     * Fixed device paths used only when the intent carries no path list.
     */
    private String[] pathArr = new String[]{
            "/storage/emulated/0/Pictures/matting_template_1238383 (4).jpeg",
            "/storage/emulated/0/Pictures/matting_template (1).jpeg",
            "/storage/emulated/0/Pictures/matting_template_5 (2).jpeg"
    };

    public abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_music_album);
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void bindEvent() {
        // A subclass that overrides bindEvent without calling super does not get this listener.
        binding.topNavBar.tvRight.setOnClickListener(v->{
            startRecord();
        });
    }

    public void startRecord() {
        File file = getApplicationContext().getFilesDir();
// 在应用私有目录下创建输出文件
        File videoFile = new File(file, System.currentTimeMillis() + ".mp4");
        // The file is named after the current time in milliseconds inside the app's private files
        // directory; an IOException while creating it is rethrown unchecked rather than handled
        // here.
        if (!videoFile.exists()) {
            try {
                videoFile.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        MediaProjectionManager projectionManager = ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE));
    }

    /**
     * Arguments arrive with flags before surface, but DisplayManager.createVirtualDisplay takes
     * surface before flags, so the call reorders them; surface, callback and handler may be null.
     */
    public VirtualDisplay createVirtualDisplay(@NonNull String name, int width, int height, int dpi, int flags, @Nullable Surface surface, @Nullable VirtualDisplay.Callback callback, @Nullable Handler handler) {
        return ((DisplayManager) mContext.getSystemService(DISPLAY_SERVICE))
                .createVirtualDisplay(name, width, height, dpi, surface, flags, callback, handler);
    }
    public void initBanner() {
        binding.banner
                .setAdapter(new BannerImageAdapter<String>(imageFilePathList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String path, int position, int size) {
                        // Loading through holder.itemView ties the request to that view, and the
                        // corners are rounded with a 30 px radius as a bitmap transform.
                        Glide.with(holder.itemView)
                                .load(path)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                })
                .addBannerLifecycleObserver(this);
    }

    @Override
    public void initView() {
        binding.topNavBar.tvTitle.setText(getPageTitle());
        binding.topNavBar.tvRight.setTextColor(Color.parseColor("#7985F7"));
        // A missing extra yields null, which the check below replaces with the fixed paths; a list
        // from Arrays.asList is fixed-size, so adding to or removing from it throws.
        imageFilePathList = getIntent().getStringArrayListExtra("电子");

        if (imageFilePathList == null) {
            imageFilePathList = Arrays.asList(pathArr);
        }
        initBanner();
        initRecycler();
    }

    public abstract void initRecycler();
}

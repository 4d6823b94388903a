/*
 * Lets the user pick an image filter from a horizontal list and previews it on every banner image.
 * initRecycler builds the filter list, marks the first entry and stores its filter in curFilter.
 * The listener set in bindEvent swaps curFilter and asks the banner adapter to rebind. Each bind
 * loads the image as a Bitmap through Glide, runs it through GPUImage with curFilter and shows the
 * result. bindEvent reads filterAdapter, so initRecycler must have run before it.
 */
package com.prilania.musicedit.ui.mime.music;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilania.musicedit.adapter.FilterAdapter;
import com.prilania.musicedit.databinding.ActivityMusicAlbumBinding;
import com.prilania.musicedit.entitys.Filter;
import com.prilania.musicedit.utils.DimenUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import io.github.xxmd.SingleSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

public class FilterActivity extends MusicAlbumActivity {

    private FilterAdapter filterAdapter;
    /**
     * Shared by the selection listener and the banner binding; it stays null until initRecycler
     * assigns the first entry's filter.
     */
    private GPUImageFilter curFilter;
    private List<Filter> filterList = new ArrayList<>();

    @Override
    public void bindEvent() {
        filterAdapter.setSelectedItemChangeListener(new SingleSelectAdapter.SelectedItemChangeListener<Filter>() {
            @Override
            public void onSelectedItemChange(Filter selectedItem) {
                curFilter = selectedItem.filter;
                // Rebinding every banner page is what reapplies the new filter, because filtering
                // happens only inside onBindView.
                binding.banner.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initBanner() {
        binding.banner
                .setAdapter(new BannerImageAdapter<String>(imageFilePathList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String path, int position, int size) {
                        // Loading asBitmap into a CustomTarget hands back a raw Bitmap that
                        // GPUImage can process, instead of letting Glide fill the image view
                        // itself.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(path)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // A new GPUImage is built for each loaded image and reads
                                        // curFilter at that moment, so a page bound later picks up
                                        // whatever filter is current then.
                                        GPUImage gpuImage = new GPUImage(mContext);
                                        gpuImage.setImage(resource);
                                        gpuImage.setFilter(curFilter);
                                        holder.imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                })
                .addBannerLifecycleObserver(this);
    }

    @Override
    public void initRecycler() {
        // Each entry pairs a display label with a GPUImage filter built with its default
        // parameters; list order is the on-screen order, and index 0 becomes the initial
        // selection.
        filterList.add(new Filter("美白", new GPUImageBrightnessFilter()));
        filterList.add(new Filter("黑白", new GPUImageGrayscaleFilter()));
        filterList.add(new Filter("素描", new GPUImageSketchFilter()));
        filterList.add(new Filter("阴影", new GPUImageHighlightShadowFilter()));
        filterList.add(new Filter("饱和", new GPUImageSaturationFilter()));
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the first gets a 15 dp left gap, so five items get four gaps
                // and no space before the first one.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = DimenUtil.dp2px(mContext, 15);
                }
            }
        });
        // With no item animator, items whose selection changes are redrawn in place rather than
        // animated.
        binding.recycler.setItemAnimator(null);
        filterAdapter = new FilterAdapter(filterList);
        filterAdapter.setEditable(true);
        binding.recycler.setAdapter(filterAdapter);
        filterAdapter.selectByIndex(0);
        // curFilter is set directly to the same entry's filter, so the banner preview matches the
        // marked item from the start.
        curFilter = filterList.get(0).filter;
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public String getPageTitle() {
        // Title that the base initView puts in the top bar.
        return "滤镜";
    }
}

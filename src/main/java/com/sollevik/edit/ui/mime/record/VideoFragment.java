/*
 * Lists videos on shared storage by querying MediaStore on every resume, keeping only rows whose
 * path points to an existing file. Tapping a row opens VideoToAudioActivity with the path and a
 * duration read from the file.
 */
package com.sollevik.edit.ui.mime.record;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.DurationUtils;
import com.sollevik.edit.databinding.VbaFraVideoBinding;
import com.sollevik.edit.entitys.VideoListEntity;
import com.sollevik.edit.ui.adapter.VideoListAdapder;
import com.sollevik.edit.ui.mime.extract.VideoToAudioActivity;
import com.yinpinsujian.gyzys.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频：本机的视频，点击提取其中的音频
 */
public class VideoFragment extends BaseFragment<VbaFraVideoBinding, BaseViewModel> {
    private VideoListAdapder adapter;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vba_fra_video;
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VideoListAdapder(mContext, new ArrayList<>(), R.layout.vba_item_video);
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        // The duration is read again from the file here instead of using the formatted text stored
        // in the row.
        adapter.setOnItemClickLitener((view, position, video) ->
                VideoToAudioActivity.startActivity(mContext, video.getUrl(), DurationUtils.getDuration(video.getUrl()), true));
    }

    @Override
    public void onResume() {
        super.onResume();
        List<VideoListEntity> videos = new ArrayList<>();
        // The query runs on the calling thread, and try-with-resources closes the cursor; a null
        // cursor is allowed because null resources are not closed, and the loop's null check ends
        // it at once.
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if the DATA column is absent, which ends the reload
                // with an exception.
                File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                // Skips entries whose file is missing or is not a regular file.
                if (file.isFile()) {
                    VideoListEntity video = new VideoListEntity();
                    video.setUrl(file.getPath());
                    video.setTitle(DurationUtils.getTitle(file.getName()));
                    video.setLastModified(file.lastModified());
                    video.setDuration(DurationUtils.formatDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
                    videos.add(video);
                }
            }
        }
        // Replaces the list each time, so resumes do not duplicate rows.
        adapter.addAllAndClear(videos);
        binding.tvWarn.setVisibility(videos.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClickCallback(View v) {
    }
}

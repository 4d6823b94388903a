/*
 * Lists the device's video files from MediaStore whose duration lies within bounds set by the
 * hosting activity, newest first, in a vertical RecyclerView. initView creates the backing list
 * and adapter, then showList scans MediaStore on the io scheduler and hands the result back on the
 * main thread. A click passes the video's path to the host AudioListActivity and redraws the list.
 * Because mContext is cast to AudioListActivity in several places, the fragment depends on being
 * hosted by that activity.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaFraListAudioBinding;
import com.sollevik.edit.entitys.VideoListEntity;
import com.sollevik.edit.ui.adapter.VideoListAdapder;
import com.sollevik.edit.widget.view.GridSpacesItemDecoration;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.DurationUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoListFragment extends BaseFragment<VbaFraListAudioBinding, BaseViewModel> {

    /**
     * Backing list shared with the adapter; filled on the main thread when the scan result
     * arrives.
     */
    private List<VideoListEntity> list;
    private VideoListAdapder adapter;

    public static VideoListFragment newInstance() {
        VideoListFragment fragment = new VideoListFragment();
        return fragment;
    }

    @Override
    public void bindEvent() {
        // Uses adapter, so it requires initView to have created the adapter first.
        adapter.setOnItemClickLitener((view, position, videoListEntity) -> {
            ((AudioListActivity) mContext).setPath(videoListEntity.getUrl(), false);
            // Passes the clicked position to the adapter, then redraws every row so the change is
            // shown.
            adapter.setSe(position);
            adapter.notifyDataSetChanged();
        });
        adapter.setButtonClickListener((view, position, videoListEntity) -> {
            switch (view.getId()) {

            }
        });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vba_fra_list_audio;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(layoutManager);
        // One column with 14 dp spacing, converted to pixels for the current screen density.
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(1, SizeUtils.dp2px(14), false));

        adapter = new VideoListAdapder(mContext, list, R.layout.vba_item_video);
        binding.recycler.setAdapter(adapter);
        // Scanning starts as soon as the views and adapter exist.
        showList();
    }

    private void showList() {
        showLoadingDialog();
        Observable.create((ObservableOnSubscribe<List<VideoListEntity>>) emitter -> {
            // This local list shadows the field, so the io-thread scan never touches the list the
            // adapter is showing.
            List<VideoListEntity> list = new ArrayList<VideoListEntity>();
            try {
                Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                // With no cursor or no rows an empty list is emitted, which makes the empty-state
                // warning appear.
                if (cursor == null || cursor.getCount() <= 0) {
                    emitter.onNext(list);
                    return;
                }

                // A video is kept only when min <= duration <= max; for min 1000 and max 60000, a
                // video of 90000 is skipped.
                long min = ((AudioListActivity) mContext).getMinTime();
                long max = ((AudioListActivity) mContext).getMaxTime();

                if (cursor.moveToFirst()) {
                    do {
                        long duration;
                        // The do-while has no exit condition of its own; the loop ends here once
                        // moveToNext has stepped past the last row.
                        if (cursor.isAfterLast()) {
                            break;
                        }

                        duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                        // MediaStore may report no duration; read it from the file instead
                        if (duration == 0) {
                            // A duration of 0 from MediaStore is replaced by one read from the
                            // file at data.
                            duration = DurationUtils.getDuration(data);
                        }
                        if (duration < min || duration > max) {
                            // The cursor must advance before continue, or the same row would be
                            // read again without end.
                            cursor.moveToNext();
                            continue;
                        }
                        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        File file = new File(data);
                        String fileName = file.getName();

                        VideoListEntity entity = new VideoListEntity();
                        // The file's last-modified time is the sort key used below.
                        entity.setLastModified(file.lastModified());
                        entity.setUrl(data);
                        entity.setTitle(DurationUtils.getTitle(fileName));

                        entity.setDuration(DurationUtils.formatDuration(duration));
                        entity.setSize(size);

                        // The entity is built for every row in range, but it is added only if the
                        // path names an existing regular file.
                        if (file.exists() && file.isFile()) {
                            list.add(entity);
                        }
                        cursor.moveToNext();
                    } while (true);
                }
                cursor.close();
            } catch (Exception e) {
                // A failure part-way ends the scan, but the videos collected so far are still
                // sorted and emitted.
                e.printStackTrace();
            }

            // newest first
            Collections.sort(list, new Comparator<VideoListEntity>() {
                @Override
                public int compare(VideoListEntity o1, VideoListEntity o2) {
                    // Descending by lastModified: o1 at 2000 and o2 at 1000 returns -1, so the
                    // newer o1 comes first.
                    if (o1.getLastModified() > o2.getLastModified()) {
                        return -1;
                    }
                    if (o1.getLastModified() == o2.getLastModified()) {
                        return 0;
                    }
                    return 1;
                }
            });
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoListEntity>>() {
                    @Override
                    public void accept(List<VideoListEntity> lists) throws Exception {
                        // Runs on the main thread because of observeOn.
                        hideLoadingDialog();
                        // Appends the scan result to the field list, then gives that list to the
                        // adapter through addAllAndClear.
                        VideoListFragment.this.list.addAll(lists);
                        adapter.addAllAndClear(list);
                        // The warning is shown only when no video passed the filters; INVISIBLE
                        // keeps its layout space.
                        if (list.size() == 0) {
                            binding.tvWarn.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvWarn.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // On error only the dialog is hidden; the list keeps what it had.
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void onClickCallback(View v) {

    }


}

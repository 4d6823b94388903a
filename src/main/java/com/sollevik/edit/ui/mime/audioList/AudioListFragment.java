/*
 * Builds a scrollable list of device audio files for a host AudioListActivity and reports the
 * chosen file back to it. showList reads the MediaStore on an IO thread, keeps only mp3, wav, m4a,
 * ogg and aac files whose length falls within the host's duration bounds and that exist on disk,
 * then sorts them by modification time. The result is delivered on the main thread, where it is
 * appended to the shared list and pushed into the adapter. Row taps hand the path to the host
 * activity, while the image button opens AudioShowActivity.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaFraListAudioBinding;
import com.sollevik.edit.ui.adapter.AudioListAdapder;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.widget.view.GridSpacesItemDecoration;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.entity.AudioItem;
import com.brarefen.common.util.DurationUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AudioListFragment extends BaseFragment<VbaFraListAudioBinding, BaseViewModel> {

    /**
     * Backing data for the screen, created in initView and also given to the adapter; each load
     * appends to it rather than replacing it.
     */
    private List<AudioItem> list;
    private AudioListAdapder adapter;

    public static AudioListFragment newInstance() {
        AudioListFragment audioListFragment = new AudioListFragment();
        return audioListFragment;
    }

    /**
     * Shows the loading dialog first; both the success and the error callbacks hide it, so every
     * path through the stream closes the dialog.
     */
    private void showList() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<AudioItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AudioItem>> emitter) throws Exception {
                List<AudioItem> list = new ArrayList<>();
                try {
                    // Everything up to the cursor loop sits in one try block, so a failed query, a
                    // missing column or a host that is not an AudioListActivity is logged and the
                    // items gathered so far (possibly none) are still sorted and emitted.
                    ContentResolver resolver = mContext.getContentResolver();
                    Cursor audioCursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                            MediaStore.Audio.Media.DEFAULT_SORT_ORDER);

                    // This early return sits inside the try, so it skips the sort and the final
                    // onNext; an empty list is emitted exactly once.
                    if (audioCursor == null || audioCursor.getCount() <= 0) {
                        emitter.onNext(list);
                        return;
                    }

                    // Bounds come from the host activity and are compared with millisecond
                    // durations; both ends are inclusive, so with bounds 5000 and 60000 a 5000 ms
                    // track is kept and a 3000 ms one is dropped.
                    long minTime = ((AudioListActivity) mContext).getMinTime();
                    long maxTime = ((AudioListActivity) mContext).getMaxTime();

                    String path = null;
                    String format = null;
                    String displayName = null;
                    String name = null;
                    String artist = null;
                    long duration = 0;
                    long size = 0;
                    long lastMode = 0;
                    long id = 0;

                    if (audioCursor.moveToFirst()) {
                        while (!audioCursor.isAfterLast()) {
                            duration = audioCursor.getLong(audioCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                            // The extension checks below are case-sensitive, so a path ending in
                            // ".MP3" gets format "0" and is skipped.
                            path = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                            // "0" marks a format that is not supported
                            if (path.endsWith(".mp3")) {
                                format = "mp3";
                            } else if (path.endsWith(".wav")) {
                                format = "wav";
                            } else if (path.endsWith(".m4a")) {
                                format = "m4a";
                            } else if (path.endsWith(".ogg")) {
                                format = "ogg";
                            } else if (path.endsWith(".aac")) {
                                format = "aac";
                            } else {
                                format = "0";
                            }

                            // read the duration from the file when the media store has none
                            long realTime = 0;
                            if (duration == 0) {
                                // DurationUtils.getDuration is only called when the store reports
                                // 0, which keeps file reads off the common path.
                                realTime = DurationUtils.getDuration(path);
                            } else {
                                realTime = duration;
                            }

                            // The remaining columns are read only for rows that pass the format
                            // and duration filter.
                            if (!format.equals("0") && realTime >= minTime && realTime <= maxTime) {
                                id = audioCursor.getLong(audioCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                                artist = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                                name = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                                size = audioCursor.getLong(audioCursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                                File file = new File(path);
                                // The display name comes from the file name on disk, not from the
                                // TITLE column read into name.
                                displayName = file.getName();

                                AudioItem item = new AudioItem();
                                item.setLastModified(file.lastModified());
                                item.setId(id);
                                item.setPath(path);
                                item.setName(DurationUtils.normalize(displayName));
                                item.setDuration(DurationUtils.formatDuration(realTime));
                                if (artist == null) {
                                    item.setArtist("");
                                } else {
                                    item.setArtist(DurationUtils.normalize(artist));
                                }
                                item.setSize(size);
                                item.setType(format);
                                // Rows whose path no longer points to a regular file are dropped
                                // here, after the item has been built.
                                if (file.exists() && file.isFile()) {
                                    list.add(item);
                                }
                            }
                            audioCursor.moveToNext();
                        }
                    }
                    audioCursor.close();


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // newest files first
                Collections.sort(list, new Comparator<AudioItem>() {
                    @Override
                    public int compare(AudioItem o1, AudioItem o2) {
                        // Sorts by lastModified in descending order; for values 200 and 100 this
                        // returns -1, so the 200 item comes first, and equal times keep their
                        // relative order because Collections.sort is stable.
                        if (o1.getLastModified() > o2.getLastModified()) return -1;
                        else if (o1.getLastModified() == o2.getLastModified()) return 0;
                        else return 1;
                    }
                });
                emitter.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AudioItem>>() {
                    @Override
                    public void accept(List<AudioItem> list) throws Exception {
                        hideLoadingDialog();
                        // Appends to the field rather than to the lambda's local list of the same
                        // name, then gives the whole field to the adapter.
                        AudioListFragment.this.list.addAll(list);
                        adapter.addAllAndClear(AudioListFragment.this.list);
                        if (AudioListFragment.this.list.size() == 0) {
                            // The warning shows only when no file passed the filters; INVISIBLE
                            // keeps its layout space when hidden.
                            binding.tvWarn.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvWarn.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void initView() {
        // The list and adapter must exist before showList runs, because its callback writes to
        // both.
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        // One column with 10 dp spacing between rows.
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(1, SizeUtils.dp2px(10), false));
        adapter = new AudioListAdapder(mContext, list, R.layout.vba_item_audio2);
        binding.recycler.setAdapter(adapter);

        // Starts loading as soon as the view is set up, so the loading dialog appears immediately.
        showList();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vba_fra_list_audio;
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void bindEvent() {
        // Sends the tapped item's path to the host activity with true, passes the position to
        // setSe, then redraws every row so all rows reflect the new position.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<AudioItem>() {
            @Override
            public void onItemClick(View view, int position, AudioItem data) {
                ((AudioListActivity) mContext).setPath(data.getPath(), true);
                adapter.setSe(position);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<AudioItem>() {
            @Override
            public void onButtonClick(View view, int position, AudioItem data) {
                // Only the iv_image button reacts; it opens AudioShowActivity for the row's path
                // with false, and any other button id is ignored.
                if (view.getId() == R.id.iv_image) {
                    AudioShowActivity.start(requireContext(), data.getPath(), false);
                }
            }
        });
    }
}

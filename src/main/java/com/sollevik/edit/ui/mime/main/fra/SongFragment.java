/*
 * Shows a vertical list of songs and opens the lyrics screen for whichever song is tapped. An
 * optional "kind" argument, read when the layout id is requested, triggers an initial list load
 * through SongQueryPresenter in initView. Results come back through the SongListView callbacks,
 * which replace the adapter's contents. Hosts can call searchSong later; its results also replace
 * the list and toggle an empty-result warning.
 */
package com.sollevik.edit.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaFraListSongBinding;
import com.sollevik.edit.entitys.SongEntity;
import com.sollevik.edit.ui.adapter.SongAdapder;
import com.sollevik.edit.ui.mime.audioList.SongQueryContract;
import com.sollevik.edit.ui.mime.audioList.SongListView;
import com.sollevik.edit.ui.mime.audioList.SongQueryPresenter;
import com.sollevik.edit.ui.mime.song.SongLrcActivity;
import com.sollevik.edit.widget.view.GridSpacesItemDecoration;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;

import java.util.List;
import java.util.Map;

public class SongFragment extends BaseFragment<VbaFraListSongBinding, SongQueryContract>
        implements OnItemClickListener, SongListView {
    private SongAdapder adapter;
    private String kind;

    public static SongFragment newInstance() {
        return new SongFragment();
    }

    /**
     * The kind is stored under "kind" in the arguments and read back in onSetLayoutId; the
     * no-argument factory leaves it null, so no list is loaded at start.
     */
    public static SongFragment newInstance(String kind) {
        SongFragment fragment = new SongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kind", kind);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void baseOnClick(View v, int type, Object result) {
        switch (v.getId()) {
        }
    }

    @Override
    public void bindEvent() {
        // Only the clicked song's id is passed on, under "songId"; SongLrcActivity receives the id
        // rather than the entity.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<SongEntity>() {
            @Override
            public void onItemClick(View view, int position, SongEntity data) {
                Intent intent = new Intent(mContext, SongLrcActivity.class);
                intent.putExtra("songId", data.getId());
                startActivity(intent);
            }
        });
    }

    public void getMenuSuccess(List<String> names) {

    }

    public void getRecommendSongSuccess(List<SongEntity> entities) {

    }

    @Override
    public void getSongListSuccess(List<SongEntity> entities) {
        // The initial list replaces whatever the adapter held instead of appending to it.
        adapter.addAllAndClear(entities);
    }

    @Override
    public void searchSongSuccess(List<SongEntity> entities) {
        adapter.addAllAndClear(entities);
        // The warning shows only when the search left the list empty, for example a search with
        // zero matches.
        binding.tvWarn.setVisibility((adapter.getItemCount() > 0) ? View.GONE : View.VISIBLE);
    }

    public void getSongListSuccess(Map<String, List<SongEntity>> entities) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        // The presenter must exist before getSongList below and before any searchSong call,
        // because both use it.
        createPresenter(new SongQueryPresenter(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(1, SizeUtils.dp2px(14), false));
        // The adapter starts with no data; rows arrive later through the success callbacks.
        adapter = new SongAdapder(mContext, null, R.layout.vba_item_song, this);
        binding.recycler.setAdapter(adapter);
        // kind is assigned only in onSetLayoutId, so it is set here only if that ran earlier; a
        // null or empty kind skips the initial load.
        if (!TextUtils.isEmpty(kind)) {
            presenter.getSongList(requireContext(), kind);
        }
    }

    @Override
    public int onSetLayoutId() {
        // Arguments are null when the no-argument factory was used; kind then stays null.
        if (getArguments() != null)
            kind = getArguments().getString("kind");
        return R.layout.vba_fra_list_song;
    }

    @Override
    public void onClickCallback(View v) {

    }

    /**
     * Results arrive asynchronously through searchSongSuccess, which replaces the current list.
     */
    public void searchSong(String key) {
        presenter.searchSong(requireContext(), key);
    }
}

/*
 * Shows saved works from the record database that still have a file on disk. The list reloads each
 * time the fragment resumes, so works made or deleted elsewhere appear. Tapping a row opens that
 * file in AudioShowActivity.
 */
package com.sollevik.edit.ui.mime.record;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.util.DateUtil;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.databinding.VbaFraAudioBinding;
import com.sollevik.edit.entitys.RecordEntity;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.utils.FileUtils;
import com.yinpinsujian.gyzys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的音频：作品库中文件仍在的作品，点击打开预览
 */
public class AudioFragment extends BaseFragment<VbaFraAudioBinding, BaseViewModel> {
    private BaseRecylerAdapter<RecordEntity> adapter;

    public static AudioFragment newInstance() {
        return new AudioFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vba_fra_audio;
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with no data; rows arrive from onResume.
        adapter = new BaseRecylerAdapter<RecordEntity>(mContext, null, R.layout.vba_item_audio_fragment) {
            @Override
            public void convert(MyRecylerViewHolder holder, int position) {
                RecordEntity work = mDatas.get(position);
                holder.setText(R.id.ad_name, work.getName());
                // The artist slot shows the creation date rather than a performer.
                holder.setText(R.id.ad_artist, DateUtil.formatDate(work.getCreateTime()));
                holder.setText(R.id.ad_duration, work.getDuration());
            }
        };
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        // The item passed in is the bound RecordEntity, so its stored path opens directly.
        adapter.setOnItemClickLitener((view, position, work) -> AudioShowActivity.start(mContext, work.getPath(), true));
    }

    @Override
    public void onResume() {
        super.onResume();
        List<RecordEntity> works = new ArrayList<>();
        // Only records for type_establish are fetched, and those whose file no longer exists are
        // dropped, so a deleted file hides its entry without changing the database.
        for (RecordEntity work : DatabaseManager.getInstance(mContext).getRecordDao().findByFunction("type_establish")) {
            if (FileUtils.isPathExist(work.getPath())) {
                works.add(work);
            }
        }
        // Replaces the whole list, so rows never duplicate across resumes.
        adapter.addAllAndClear(works);
        // INVISIBLE rather than GONE keeps the warning's space in the layout.
        binding.tvWarn.setVisibility(works.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClickCallback(View v) {
    }
}

/*
 * Shows a pull-to-refresh list of saved record entries and reloads it on every resume, pull or
 * refresh call. showList queries the database by type when the key argument is "type_audio" and by
 * function otherwise, and drops entries whose file no longer exists, all on an io thread. It then
 * refills the shared list and adapter on the main thread. Row taps either pass the path to a
 * hosting AudioListActivity or open AudioShowActivity. The more-options dialog reports back
 * through onDelete and onReanem, which act on currentEntity and currentPosition, recorded just
 * before that dialog opens.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.dao.RecordDao;
import com.sollevik.edit.databinding.VbaFraListAudioRecordBinding;
import com.sollevik.edit.entitys.RecordEntity;
import com.sollevik.edit.ui.adapter.AudioListTwoAdapder;
import com.sollevik.edit.ui.mime.banzou.AudioShowActivity;
import com.sollevik.edit.ui.mime.recorder.RecorderActivity;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.widget.dialog.AudioEditDialog;
import com.sollevik.edit.widget.dialog.AudioMoreDialog;
import com.sollevik.edit.widget.view.GridSpacesItemDecoration;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the AudioMoreDialog listener, so delete and rename results from that dialog
 * come back to this fragment.
 */
public class RecorderListFragment extends BaseFragment<VbaFraListAudioRecordBinding, BaseViewModel> implements AudioMoreDialog.AudioActionListener {

    private List<RecordEntity> list;
    private AudioListTwoAdapder adapter;
    private RecordDao dao;
    /**
     * Read from the arguments in onSetLayoutId; it picks the dao query in showList.
     */
    private String key;
    /**
     * Row entity and adapter index for the open more-dialog; currentPosition starts at -1 and is
     * set only when an iv_more button is pressed.
     */
    private RecordEntity currentEntity;
    private int currentPosition=-1;

    /**
     * Stores the key under "key", the same name onSetLayoutId reads it back with.
     */
    public static RecorderListFragment newInstance(String key) {
        RecorderListFragment fragment = new RecorderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showList() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<RecordEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecordEntity>> emitter) throws Exception {
                List<RecordEntity> list=null;
                // Only the exact string "type_audio" selects the lookup by type; any other key,
                // null included, is passed to findByFunction.
                if (TextUtils.equals("type_audio",key)){
                    list = dao.findByType(key);
                }else {
                    list = dao.findByFunction(key);
                }
                // keep only records whose file still exists
                List<RecordEntity> tlist = new ArrayList<>();
                // Keeps only entries whose path still exists on disk, e.g. three stored rows with
                // one deleted file emit a list of two.
                for (int i = 0; i < list.size(); i++) {
                    if (FileUtils.isPathExist(list.get(i).getPath())) {
                        tlist.add(list.get(i));
                    }
                }
                emitter.onNext(tlist);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RecordEntity>>() {
                    @Override
                    public void accept(List<RecordEntity> list) throws Exception {
                        // Both refresh indicators are closed whatever started the load: a pull,
                        // onResume or refresh().
                        hideLoadingDialog();
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        // Clearing and refilling keeps the same List object that initView handed
                        // to the adapter, instead of swapping in the emitted list.
                        RecorderListFragment.this.list.clear();
                        RecorderListFragment.this.list.addAll(list);
                        adapter.addAllAndClear(RecorderListFragment.this.list);
                        // An empty result shows the tvWarn text; INVISIBLE hides it but keeps its
                        // layout space.
                        if (RecorderListFragment.this.list.size() == 0) {
                            binding.tvWarn.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvWarn.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // On error only the loading dialog is hidden, and the list keeps its
                        // previous contents.
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void initView() {
        // Any host other than RecorderActivity gives true, which reaches the adapter as 1;
        // RecorderActivity gives 0.
        boolean isList = !(getActivity() instanceof RecorderActivity);
        // showList reads dao and list, so both are created here.
        dao = DatabaseManager.getInstance(mContext).getRecordDao();
        list=new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        // Single-column spacing of 14dp, converted to pixels for the current screen density.
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(1, SizeUtils.dp2px(14), false));
        adapter=new AudioListTwoAdapder(mContext,list, R.layout.vba_item_audio2,isList?1:0);
        binding.recycler.setAdapter(adapter);
        initRefreshView();
    }


    @Override
    public void onClickCallback(View v) {

    }

    private void initRefreshView() {
        // Only pull-to-refresh is used; each pull reloads the whole list from the database.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showList();
            }
        });
    }


    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<RecordEntity>() {
            @Override
            public void onItemClick(View view, int position, RecordEntity data) {
                // Inside AudioListActivity the path goes to the host, with mContext cast to that
                // activity; any other host opens the playback screen instead.
                if (getActivity() instanceof AudioListActivity){
                    ((AudioListActivity)mContext).setPath(data.getPath(),true);
                }else {
                    AudioShowActivity.start(requireContext(),data.getPath(),true);
                }
                // Redraws every row after the selected index changes.
                adapter.setSe(position);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<RecordEntity>() {
            @Override
            public void onButtonClick(View view, int position, RecordEntity data) {
                // Unlike a row tap, iv_se passes the path only when the host is AudioListActivity
                // and opens nothing otherwise.
                if (view.getId()==R.id.iv_se){
                    if (getActivity() instanceof AudioListActivity) {
                        ((AudioListActivity) mContext).setPath(data.getPath(), true);
                    }
                    adapter.setSe(position);
                    adapter.notifyDataSetChanged();
                }else if (view.getId()==R.id.iv_more){
                    // The index is stored before the dialog opens, and showMoreDialog stores the
                    // entity, so later callbacks know which row to change.
                    currentPosition=position;
                    showMoreDialog(data.getPath(),data);
                }else if (view.getId()==R.id.iv_edit){
                    // The edit dialog gets only the path; the entity argument goes unused.
                    showEditDialog(data.getPath(),data);
                }else if (view.getId()==R.id.iv_image){
                    AudioShowActivity.start(requireContext(),data.getPath(),true);
                }
            }
        });
    }

    @Override
    public int onSetLayoutId() {
        // The key is read during layout setup, so a fragment built without newInstance has no
        // arguments, and getString on the null Bundle throws.
        key = getArguments().getString("key");
        return R.layout.vba_fra_list_audio_record;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows records added or removed while this screen was hidden.
        showList();
    }

    private void showMoreDialog(String path,RecordEntity data) {
        currentEntity=data;
        new AudioMoreDialog(requireContext(),path,this).show();
    }

    private void showEditDialog(String path,RecordEntity data) {
        new AudioEditDialog(requireContext(),path).show();
    }

    public void refresh(){
        Log.d(getClass().getSimpleName(), "refresh: "+key);
        showList();
    }

    public void onVideoClick(View view, String name, String path) {

    }

    @Override
    public void onDelete(String path) {
        // The database row is removed first, then the adapter row at the stored index; the path
        // argument is not used.
        dao.delete(currentEntity);
        adapter.deleteItem(currentPosition);
    }

    @Override
    public void onReanem(String oldPath, String name) {
       // The second argument holds the full new path; File.getName takes its last segment, e.g.
       // "/a/b/take2.mp3" gives "take2.mp3".
       currentEntity.setPath(name);
       currentEntity.setName(new File(name).getName());
       dao.insert(currentEntity);
        VTBStringUtils.updateGallery(requireContext(), name);
        adapter.updateItem(currentPosition,currentEntity);
    }
}

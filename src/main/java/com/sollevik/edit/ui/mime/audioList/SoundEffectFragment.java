/*
 * Lists bundled sound effects and marks which ones were already downloaded. showList parses three
 * JSON lists off the main thread, concatenates them and looks up each audio_url in the download
 * table. It attaches the saved path, or an empty string when there is no record or the file is
 * gone. Download presses go to the host AudioListActivity with the row index. setDownload then
 * takes a saved path and that index, stores a download record and updates the row.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.dao.MusicDownDao;
import com.sollevik.edit.databinding.VbaFraListAudioBinding;
import com.sollevik.edit.entitys.MusicDbEntity;
import com.sollevik.edit.entitys.MusicDownEntity;
import com.sollevik.edit.ui.adapter.MusicDownloadAdapder;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.widget.view.GridSpacesItemDecoration;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's button listener; it is passed as this to MusicDownloadAdapder, so
 * download presses arrive in baseOnClick.
 */
public class SoundEffectFragment extends BaseFragment<VbaFraListAudioBinding, BaseViewModel> implements OnItemClickListener {

    /**
     * Handed to the adapter in initView; showList and setDownload change its items by row index.
     */
    private List<MusicDbEntity> list;
    private MusicDownloadAdapder adapter;
    private MusicDownDao dao;

    public static SoundEffectFragment newInstance(){
        SoundEffectFragment fragment=new SoundEffectFragment();
        return fragment;
    }

    private void showList() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<MusicDbEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MusicDbEntity>> emitter) throws Exception {
                // Rows appear in the order the three files are read and appended.
                List<MusicDbEntity> rList = new ArrayList<>();
                Gson gson = new Gson();

                String str1 = VTBStringUtils.getJson("yingshi_yixiao_data.json", mContext);
                List<MusicDbEntity> list1 = gson.fromJson(str1, new TypeToken<List<MusicDbEntity>>() {
                }.getType());

                String str2 = VTBStringUtils.getJson("youxi_yixiao_data.json", mContext);
                List<MusicDbEntity> list2 = gson.fromJson(str2, new TypeToken<List<MusicDbEntity>>() {
                }.getType());

                String str3 = VTBStringUtils.getJson("donghua_yixiao_data.json", mContext);
                List<MusicDbEntity> list3 = gson.fromJson(str3, new TypeToken<List<MusicDbEntity>>() {
                }.getType());

                // Gson returns null for an empty or missing JSON string, so addAll throws and the
                // error consumer logs the message instead of showing rows.
                rList.addAll(list1);
                rList.addAll(list2);
                rList.addAll(list3);

                // attach the local path of already downloaded effects; duration is given in seconds
                for (int i = 0; i < rList.size(); i++) {
                    // One database lookup per effect on the io thread, keyed by audio_url, the
                    // same value setDownload stores as downUrl.
                    MusicDownEntity entity = dao.query(rList.get(i).getAudio_url());
                    if (entity != null) {
                        if (FileUtils.isPathExist(entity.getSavePath())) {
                            rList.get(i).setSavePath(entity.getSavePath());
                        } else {
                            rList.get(i).setSavePath("");
                        }
                    } else {
                        rList.get(i).setSavePath("");
                    }
                    // The JSON duration is in seconds and time is in milliseconds, e.g. 4 becomes
                    // 4000.
                    rList.get(i).setTime(rList.get(i).getDuration()*1000);
                }

                emitter.onNext(rList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MusicDbEntity>>() {
                    @Override
                    public void accept(List<MusicDbEntity> list) throws Exception {
                        hideLoadingDialog();
                        // Appends rather than clears; in this class showList runs only from
                        // initView, so the list starts empty.
                        SoundEffectFragment.this.list.addAll(list);
                        adapter.addAllAndClear(SoundEffectFragment.this.list);
                        if (SoundEffectFragment.this.list.size() == 0) {
                            binding.tvWarn.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvWarn.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        hideLoadingDialog();
                        LogUtil.error("----------------------",throwable.getMessage());
                    }
                });
    }

    @Override
    public void initView() {
        dao = DatabaseManager.getInstance(mContext).getMusicDownDao();
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(1, SizeUtils.dp2px(14), false));
        adapter = new MusicDownloadAdapder(mContext, list, R.layout.vba_item_down,this);
        binding.recycler.setAdapter(adapter);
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
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<MusicDbEntity>() {
            @Override
            public void onItemClick(View view, int position, MusicDbEntity data) {
                // The download record is read again at tap time rather than trusting the row's
                // savePath, so a file deleted since loading is caught here.
                MusicDownEntity entity = dao.query(data.getAudio_url());
                // No record means the effect was never downloaded; only the vba_toast_02 message
                // is shown.
                if (entity==null){
                    ToastUtil.showToast(getString(R.string.vba_toast_02));
                }else {
                    if (!FileUtils.isPathExist(entity.getSavePath())) {
                        // the downloaded file is gone: forget the download record
                        ToastUtil.showToast(getString(R.string.vba_toast_01));
                        // The stale record is removed and the row's savePath cleared, matching
                        // what showList would derive on the next load.
                        dao.delete(entity);
                        list.get(position).setSavePath("");
                        adapter.notifyDataSetChanged();
                    }else {
                        ((AudioListActivity) mContext).setPath(entity.getSavePath(), true,entity.getName());
                        adapter.setSe(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void baseOnClick(View view, int i, Object o) {
        // Only the iv_down button acts; the row index i is passed on so the result can later reach
        // setDownload for the same row.
        if (view.getId()==R.id.iv_down){
            AudioListActivity activity=(AudioListActivity)mContext;
            MusicDbEntity data=(MusicDbEntity)o;
            activity.downMusic(data.getAudio_url(),data.getChaper(),i);
        }
    }

    /**
     * Builds the record from the row at position: audio_url as downUrl, chaper as name, and time
     * already in milliseconds.
     */
    public void setDownload(String path, int position) {
        MusicDownEntity entity=new MusicDownEntity();
        entity.setDownUrl(list.get(position).getAudio_url());
        entity.setSavePath(path);
        entity.setName(list.get(position).getChaper());
        entity.setTime(list.get(position).getTime());
        dao.insert(entity);
        // The row is updated in place as well as in the database, so taps see it as downloaded
        // without a reload.
        list.get(position).setSavePath(path);
        adapter.notifyDataSetChanged();
    }
}

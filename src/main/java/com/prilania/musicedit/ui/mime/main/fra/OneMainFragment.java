/*
 * Shows a two-column grid of audio tool tiles and sends the user from a tapped tile to the
 * matching editing screen. Most tiles store a feature key in funType, ask for storage permission,
 * then open AudioListActivity through launcher. When that activity returns an AudioItem, the
 * launcher callback reads funType again to choose the editor and passes it the audio path and
 * duration. funType is saved in the instance state so the choice survives if the fragment is
 * recreated while the picker is open. The extract tile takes a separate path: it picks one video
 * through EasyPhotos and opens VideoToAudioActivity directly.
 */
package com.prilania.musicedit.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.banzou.AudioNoiseActivity;
import com.sollevik.edit.ui.mime.banzou.TransformationActivity;
import com.sollevik.edit.ui.mime.blend.BlendActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.edit.AudioEditActivity;
import com.sollevik.edit.ui.mime.extract.AudioExtract2Activity;
import com.sollevik.edit.ui.mime.extract.VideoToAudioActivity;
import com.sollevik.edit.ui.mime.splicing.SplicingActivity;
import com.sollevik.edit.utils.GlideEngine;
import com.sollevik.edit.widget.view.GridSpacesItemDecoration;
import com.brarefen.basecore.AdSlot;
import com.brarefen.basecore.AdManager;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.entity.AudioItem;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.PermissionUtil;
import com.prilania.musicedit.adapter.IconLabelAdapter;
import com.prilania.musicedit.databinding.FraMainOneBinding;
import com.prilania.musicedit.entitys.IconLabel;
import com.prilania.musicedit.utils.DimenUtil;
import com.prilania.musicedit.utils.VTBStringUtils;
import com.yinpinsujian.gyzys.R;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BaseViewModel> {
    /**
     * Tile models, filled once in initView; the adapter is built over this same list, so a click
     * position indexes it directly.
     */
    private List<IconLabel> iconLabelList = new ArrayList<>();
    private IconLabelAdapter iconLabelAdapter;
    /**
     * Key of the feature whose picker was last launched; it is written before the picker opens and
     * read only when its result comes back.
     */
    private String funType;


    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation; restoring funType here lets the launcher
        // callback still route the returned audio after the fragment was rebuilt.
        if (savedInstanceState != null) {
            funType = savedInstanceState.getString("funType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("funType", funType);
    }

    /**
     * Stores the key first because the picker result arrives asynchronously in a different
     * callback. The picker is launched only if permission is granted; a denial does nothing, and
     * funType keeps the new key.
     */
    private void start(String type) {
        funType = type;
        PermissionUtil.requestFragmentWithRationale(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    Intent intent = new Intent(mContext, AudioListActivity.class);
                    intent.putExtra("type", type);
                    launcher.launch(intent);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {


            // A cancelled picker, a missing result intent or a missing "audio" extra all end here
            // with no navigation.
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData()==null){
                    return;
                }
                AudioItem audioItem = (AudioItem) result.getData().getSerializableExtra("audio");
                if (audioItem!=null){
                    LogUtil.error("----------------",audioItem.getPath());
                    // Every destination gets the same bundle with the path and the duration as a
                    // string; only the accompaniment case adds to it.
                    Bundle bundle = new Bundle();
                    bundle.putString("path",audioItem.getPath());
                    bundle.putString("duration",audioItem.getDuration());
                    // funType selects the editor from the key stored by start; for example, the
                    // "Audio clip" tile stores "type_cropping", which opens CroppingActivity.
                    switch (funType){
                        case "type_noise":
                            skipAct(AudioNoiseActivity.class, bundle);
                            break;
                        case "type_blend":
                            skipAct(BlendActivity.class, bundle);
                            break;
                        case "type_cropping":
                            skipAct(CroppingActivity.class, bundle);
                            break;
                        case "type_splicing":
                            skipAct(SplicingActivity.class, bundle);
                            break;
                        case "type_audio_edit":
                            skipAct(AudioEditActivity.class, bundle);
                            break;
                        case "type_accompaniment":
                            // AudioExtract2Activity also receives an int "type" of 0 in addition
                            // to the path and duration.
                            bundle.putInt("type",0);
                            skipAct(AudioExtract2Activity.class, bundle);
                            break;
                        case "type_transformation":
                            skipAct(TransformationActivity.class, bundle);
                            break;

                    }

                }
            }

        }
    });

    @Override
    public void bindEvent() {

        // Uses iconLabelAdapter, so this must run after initView has created the adapter.
        iconLabelAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                IconLabel iconLabel = iconLabelList.get(position);
                // The tile's action is invoked through accept only on Android N (API 24) or later;
                // on older versions a tap has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    iconLabel.onItemClick.accept(iconLabel);
                }

            }
        });

        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // The title font is loaded from the app assets each time the view is built.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "YouSheBiaoTiHeiRegular.ttf");
        binding.tvPageTitle.setTypeface(typeface);
        // Each tile holds an icon, a Chinese label, an English label and the action to run;
        // insertion order sets the grid order and the click positions.
        iconLabelList.add(new IconLabel(R.mipmap.audio_6, "音频剪辑", "Audio clip", v -> start("type_cropping")));
        iconLabelList.add(new IconLabel(R.mipmap.audio_1, "音频拼接", "Audio splicing", v -> start("type_splicing")));
        iconLabelList.add(new IconLabel(R.mipmap.audio_2, "音频提取", "Audio extract", v -> audioExtract()));
        iconLabelList.add(new IconLabel(R.mipmap.audio_3, "音频混音", "Audio mix", v -> start("type_blend")));
        iconLabelList.add(new IconLabel(R.mipmap.audio_5, "音频编辑", "Audio editing", v -> start("type_audio_edit")));
        iconLabelList.add(new IconLabel(R.mipmap.audio_4, "音频倒放", "Audio playback", v -> start("type_inverted")));

        // Two columns with 16dp spacing; DimenUtil converts the spacing to pixels for this device.
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(2, DimenUtil.dp2px(mContext, 16), false));
        iconLabelAdapter = new IconLabelAdapter(mContext, iconLabelList, R.layout.item_icon_label);
        binding.recycler.setAdapter(iconLabelAdapter);
    }


    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    /**
     * Asks for the same storage permission as start but skips the launcher. After permission is
     * granted, EasyPhotos shows videos only, allows one selection, and limits length to between 3
     * and 3600 seconds. Cancelling does nothing.
     */
    private void audioExtract() {
        PermissionUtil.requestFragmentWithRationale(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    EasyPhotos.createAlbum(mContext, false, false, (new GlideEngine()))
                            .setCount( 1)
                            .setVideo(true).onlyVideo()
                            .setVideoMaxSecond( 3600)
                            .setVideoMinSecond( 3).start(new SelectCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            // The count is 1, so the first entry is the only selection; its path
                            // and duration go straight to VideoToAudioActivity.
                            VideoToAudioActivity.startActivity(mContext, resultPhotos.get(0).path, resultPhotos.get(0).duration, true);
                        }


                    });
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the slot-one banner each time the fragment resumes, including on returns from
        // the editors.
        AdManager.getInstance().showBanner(getActivity(), AdSlot.SLOT_ONE);
    }
}

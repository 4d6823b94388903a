/*
 * Shows a two-column grid of six audio tools and routes the chosen tool to its editing screen
 * through an audio picker. Tapping a tile stores that tool's key in funType, requests storage
 * permission and, on grant, opens AudioListActivity with the key as its "type" extra. When the
 * picker returns OK with an AudioItem under "audio", the launcher callback reads funType to choose
 * the target activity and passes the item's path and duration. funType is saved and restored with
 * instance state so the callback still knows which tool started the pick if the fragment was
 * recreated meanwhile.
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

import com.sollevik.edit.ui.mime.audioList.AudioListActivity;
import com.sollevik.edit.ui.mime.banzou.AudioNoiseActivity;
import com.sollevik.edit.ui.mime.banzou.FadeInActivity;
import com.sollevik.edit.ui.mime.banzou.TransformationActivity;
import com.sollevik.edit.ui.mime.banzou.VariableSpeedActivity;
import com.sollevik.edit.ui.mime.extract.AudioExtract2Activity;
import com.sollevik.edit.widget.view.GridSpacesItemDecoration;
import com.brarefen.basecore.AdConfig;
import com.brarefen.basecore.AdManager;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.entity.AudioItem;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.PermissionUtil;
import com.prilania.musicedit.adapter.IconLabelAdapter;
import com.prilania.musicedit.databinding.FraMainTwoBinding;
import com.prilania.musicedit.entitys.IconLabel;
import com.prilania.musicedit.utils.DimenUtil;
import com.prilania.musicedit.utils.VTBStringUtils;
import com.yinpinsujian.gyzys.R;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BaseViewModel> {
    /**
     * Shared by the adapter and the click handler, which indexes it by adapter position, so the
     * order of adds in initView is the grid order.
     */
    private List<IconLabel> iconLabelList = new ArrayList<>();
    private IconLabelAdapter iconLabelAdapter;

    /**
     * Key of the most recently tapped tool, written in start and read only by the launcher
     * callback; it stays null until a tile is tapped on a fresh instance.
     */
    private String funType;

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a new instance keeps funType null.
        if (savedInstanceState != null) {
            funType = savedInstanceState.getString("funType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("funType", funType);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void initView() {
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "YouSheBiaoTiHeiRegular.ttf");
        binding.tvPageTitle.setTypeface(typeface);

        // Each tile carries its own action, and the key it passes must equal one of the launcher's
        // case labels, otherwise the picked audio falls into the default branch and is dropped.
        iconLabelList.add(new IconLabel(R.mipmap.aa_gd_bz, "伴奏提取", "Music extract", c -> start("type_accompaniment")));
        iconLabelList.add(new IconLabel(R.mipmap.aa_gd_bd, "格式转换", "Format", c -> start("type_transformation")));
        iconLabelList.add(new IconLabel(R.mipmap.aa_gd_df, "变调变速", "Change speed", c -> start("type_speed")));
        iconLabelList.add(new IconLabel(R.mipmap.aa_gd_jz, "音频降噪", "Music noise", c -> start("type_noise")));
        iconLabelList.add(new IconLabel(R.mipmap.aa_gd_rs, "淡入淡出", "Music fade", c -> start("type_fadein")));
        iconLabelList.add(new IconLabel(R.mipmap.aa_gd_tz, "人声分离", "Human extract", c -> start("type_human_voice")));

        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(2, DimenUtil.dp2px(mContext, 16), false));
        iconLabelAdapter = new IconLabelAdapter(mContext, iconLabelList, R.layout.item_icon_label);
        binding.recycler.setAdapter(iconLabelAdapter);

        AdManager.getInstance().showBanner(getActivity(), AdConfig.BANNER_ID);
    }

    @Override
    public void bindEvent() {
        // Looks the tile up by position in iconLabelList rather than using the Object argument.
        iconLabelAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View itemView, int position, Object o) {
                IconLabel iconLabel = iconLabelList.get(position);
                // The stored action is run only on API 24 and above; on older devices a tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    iconLabel.onItemClick.accept(iconLabel);
                }
            }
        });

        binding.setOnClickListener(v -> {
            onClickCallback(v);
        });
    }

    private void start(String type) {
        // Set before the permission request and picker launch, because the result arrives later
        // through the launcher and only funType links it back to this tool.
        funType = type;
        // Asks for read and write storage with a rationale message; the picker is launched only
        // when success is true, so a denial opens nothing but leaves funType set.
        PermissionUtil.requestFragmentWithRationale(this, true, true, "",
                "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            Intent intent = new Intent(mContext, AudioListActivity.class);
                            intent.putExtra("type", type);
                            launcher.launch(intent);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onClickCallback(View v) {

    }

    /**
     * Registered as a field initializer so registration happens while the fragment is constructed,
     * which the Activity Result API requires before the fragment reaches STARTED.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Cancelled picks and results without data are ignored.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Intent data = result.getData();
                AudioItem item = (AudioItem) data.getSerializableExtra("audio");
                if (item != null) {
                    LogUtil.error("----------------", item.getPath());
                    Bundle bundle = new Bundle();
                    bundle.putString("path", item.getPath());
                    bundle.putString("duration", item.getDuration());
                    // Each tool key maps to one editing activity, all receiving the same path and
                    // duration strings; for example "type_speed" opens VariableSpeedActivity.
                    switch (funType) {
                        case "type_noise":
                            skipAct(AudioNoiseActivity.class, bundle);
                            break;
                        case "type_speed":
                            skipAct(VariableSpeedActivity.class, bundle);
                            break;
                        case "type_fadein":
                            skipAct(FadeInActivity.class, bundle);
                            break;
                        case "type_transformation":
                            skipAct(TransformationActivity.class, bundle);
                            break;
                        case "type_accompaniment":
                            // Accompaniment and human voice share AudioExtract2Activity and differ
                            // only in the int "type" extra, 0 here and 1 below.
                            bundle.putInt("type", 0);
                            skipAct(AudioExtract2Activity.class, bundle);
                            break;
                        case "type_human_voice":
                            bundle.putInt("type", 1);
                            skipAct(AudioExtract2Activity.class, bundle);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    });
}

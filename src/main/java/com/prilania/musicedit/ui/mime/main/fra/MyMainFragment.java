/*
 * Renders a settings-style page whose switch reflects and updates the ad-enabled flag held by the
 * AdManager singleton, and whose rows open feedback, about, agreement and privacy screens. Clicks
 * from the layout all funnel into onClickCallback, which picks a destination by view id, and a
 * banner is requested again on every resume.
 */
package com.prilania.musicedit.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.brarefen.basecore.AdSlot;
import com.brarefen.basecore.AdManager;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.util.PrivacyDialog;
import com.prilania.musicedit.common.App;
import com.prilania.musicedit.databinding.FraMainMyBinding;
import com.yinpinsujian.gyzys.R;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BaseViewModel> {
    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void bindEvent() {
        // Every view the layout wires to this listener ends up in onClickCallback, so adding a row
        // means adding a case there keyed on its id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        boolean isSwitchAd = AdManager.getInstance().isAdEnabled(getActivity());
        // The stored flag is applied before the listener is attached, so this initial setChecked
        // does not write the same value back through setAdEnabled.
        binding.stGxh.setChecked(isSwitchAd);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AdManager.getInstance().setAdEnabled(getActivity(), isChecked);
            }
        });
        // The privacy-settings row starts hidden, so the PrivacyDialog case below only runs if
        // this visibility is changed.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);

                break;
            case R.id.ll_yinsi_setting:
                new PrivacyDialog(getActivity()).show();

                break;
            case R.id.ll_mine_tiaokuan:
                // Agreement and privacy share one activity; the "type" extra, an AgreementType
                // constant name, is what tells them apart.
                Intent agreement = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                agreement.putExtra("type", UserPrivacyOrAgreementActivity.AgreementType.agreement.name());
                agreement.putExtra("replayCompanyName", "Example Company");
                agreement.putExtra("replayAppName", "音频速剪");
                startActivity(agreement);
                break;

            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_yinsi:
                Intent privacy = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                privacy.putExtra("type", UserPrivacyOrAgreementActivity.AgreementType.privacy.name());
                privacy.putExtra("replayCompanyName", "Example Company");
                privacy.putExtra("replayAppName", "音频速剪");
                // Only the privacy intent also passes the channel type and privacy value held
                // statically on App.
                privacy.putExtra("channelType", App.channelType);
                privacy.putExtra("app_privacy", App.appPrivacy);

                startActivity(privacy);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested in onResume rather than initView so the SLOT_MY banner is asked for each time
        // the page comes back to the foreground.
        AdManager.getInstance().showBanner(getActivity(), AdSlot.SLOT_MY);
    }
}

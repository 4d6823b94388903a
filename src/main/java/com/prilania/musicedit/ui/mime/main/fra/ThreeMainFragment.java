/*
 * Runs a metronome screen that ties a tempo knob, step buttons and pop-up pickers to a
 * MetronomePresenter and a ViewPresenter. Tempo changes from the knob or the buttons go to the
 * presenter, kept between MIN_BPM and MAX_BPM. Each beat from the presenter moves the beat
 * indicator through ViewPresenter and can also flash the torch or vibrate, depending on switches
 * stored by SettingPop. The play button toggles the metronome only after an interstitial ad
 * finishes, and the screen stays on while it plays. The fragment stops playback on pause, resumes
 * the presenter on resume and releases it on destroy.
 */
package com.prilania.musicedit.ui.mime.main.fra;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.brarefen.basecore.AdManager;
import com.brarefen.basecore.AdSlot;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.SpUtil;
import com.prilania.musicedit.module.metronome.core.SoundProfile;
import com.prilania.musicedit.module.metronome.core.presenter.MetronomePresenter;
import com.prilania.musicedit.module.metronome.core.presenter.ViewPresenter;
import com.prilania.musicedit.databinding.FraMainThreeBinding;
import com.prilania.musicedit.utils.FlashlightProvider;
import com.prilania.musicedit.widget.pop.SettingPop;
import com.yinpinsujian.gyzys.R;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BaseViewModel> {
    private static final String TAG = "ThreeMainFragment";
    private String[] meters = {"2/2", "3/4", "4/4", "4/8", "6/8"};
    private int meterIndex = 2;

    /**
     * Produces the beats and holds the play state; it is created in initView and released in
     * onDestroy.
     */
    private MetronomePresenter metronomePresenter;
    /**
     * Draws the beat indicator in the bound layout; its beat count is set along with the
     * presenter's so the two stay in step.
     */
    private ViewPresenter viewPresenter;
    private SoundProfile profile;



    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        // 旋钮监听：更新UI和（可选）调整节拍器的bpm
        binding.rotateView.setOnTempChangeListener((temp, userSet) -> {
            // The label always shows the knob value, but only changes flagged userSet are sent to
            // the presenter as the new tempo.
            binding.tvBpmValue.setText(String.valueOf(temp));
            if (userSet) {
                metronomePresenter.setBpm(temp);
            }
        });

        binding.yinse.setOnClickListener(v -> {
            chooseYinse();

        });


        binding.jiepai.setOnClickListener(v -> {
            chooseJiepai();
        });

        binding.setting.setOnClickListener(v -> {
          openSettingDialog();

        });
    }

    @Override
    public void initView() {
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "YouSheBiaoTiHeiRegular.ttf");
        binding.tvPageTitle.setTypeface(typeface);

        // Used only to store the sound chosen in chooseYinse.
        profile = new SoundProfile(mContext);
        // 初始化音效与节拍器
        metronomePresenter = new MetronomePresenter(requireContext());
        metronomePresenter.init();
        // The listener reads viewPresenter when a beat fires; that field is assigned a few lines
        // below, and beats start only after a play tap.
        metronomePresenter.setOnBeatListener(beat -> {
            viewPresenter.onBeat(beat);
            handleFlashAndShake();
        });

        viewPresenter = new ViewPresenter(requireContext(), binding);
        // Sets the indicator's beat count from the presenter's current value so both match from
        // the start.
        viewPresenter.setBeats(metronomePresenter.getBeats());

        // 初始化bpm显示
        binding.rotateView.setTempRange(MetronomePresenter.MIN_BPM, MetronomePresenter.MAX_BPM, metronomePresenter.getBpm());
        binding.tvBpmValue.setText(String.valueOf(metronomePresenter.getBpm()));
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.v_metronome_play:
                // The toggle runs inside onFinish, so playback starts or stops only after the
                // interstitial finishes.
                AdManager.getInstance().showInterstitial(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onFinish() {
                        changePlay();

                    }
                });

                break;
            case R.id.iv_bpm_add:
                changeBpm(true);
                break;
            case R.id.iv_bpm_reduce:
                changeBpm(false);
                break;
        }
    }

    private void changePlay() {
        // The presenter's isPlaying field decides the direction; each branch also switches the
        // play icon and the keep-screen-on flag.
        if (metronomePresenter.isPlaying) {
            stopMetronome();
        } else {
            startMetronome();
        }
    }

    private void startMetronome() {
        metronomePresenter.start();
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.aa_jp_ic9);
        if (drawable != null) {
            // Bounds are set to the image's own size before the image is placed on the button.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.vMetronomePlay.setImageDrawable(drawable);
        }
        // 保持屏幕常亮
        requireActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    private void stopMetronome() {
        metronomePresenter.stop();
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.aa_jp_ic12);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.vMetronomePlay.setImageDrawable(drawable);
        }
        // 取消屏幕常亮
        requireActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }


    /**
     * Steps the tempo by one and clamps it to the presenter's range; at MAX_BPM, adding gives
     * MAX_BPM + 1, which is clamped back to MAX_BPM. The label is set here because the knob does
     * not report this change.
     */
    private void changeBpm(boolean add) {
        int bpm = metronomePresenter.getBpm();
        if (add) {
            bpm += 1;
        } else {
            bpm -= 1;
        }
        if (bpm < MetronomePresenter.MIN_BPM) {
            bpm = MetronomePresenter.MIN_BPM;
        }
        if (bpm > MetronomePresenter.MAX_BPM) {
            bpm = MetronomePresenter.MAX_BPM;
        }
        binding.tvBpmValue.setText(String.valueOf(bpm));
        metronomePresenter.setBpm(bpm);
    }

    private void changeBeat() {
        if (meterIndex >= meters.length) {
            meterIndex = 0;
        } else if (meterIndex < 0) {
            meterIndex = meters.length - 1;
        }
        String beat = meters[meterIndex];
        int beats = Integer.parseInt(beat.substring(0, 1));
        viewPresenter.setBeats(beats);
        metronomePresenter.setBeats(beats);
    }


    private void chooseYinse() {
        new XPopup.Builder(getContext())
                .asCenterList("请选择一项", new String[]{"原音", "低音鼓", "拍手", "响棒", "电子"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        profile.setSound(text);

                        // init is run again after the new sound name is stored through profile.
                        metronomePresenter.init();

                    }
                }).show();
    }

    private void chooseJiepai() {
        new XPopup.Builder(getContext())
                .asCenterList("请选择一项", new String[]{"2拍", "3拍", "4拍", "6拍"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Maps the list position to a beat count: 0→2, 1→3, 2→4, 3→6, matching the
                        // four labels; the starting 0 would remain only for a position outside
                        // that list.
                        int beats = 0;
                        switch (position) {
                            case 0:
                                beats = 2;
                                break;
                            case 1:
                                beats = 3;
                                break;
                            case 2:
                                beats = 4;
                                break;
                            case 3:
                                beats = 6;
                                break;
                        }
                        // Both presenters are updated together so the indicator and the clicks
                        // count the same number of beats.
                        viewPresenter.setBeats(beats);
                        metronomePresenter.setBeats(beats);

                    }
                }).show();
    }


    private void openSettingDialog() {
        new XPopup.Builder(getContext())
                .asCustom(new SettingPop(getContext()))
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initView never ran, so it is checked before release.
        if (metronomePresenter != null) metronomePresenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // The presenter is paused first; if it still reports playing, stopMetronome also resets
        // the icon and clears the keep-screen-on flag.
        metronomePresenter.pause();
        if (metronomePresenter.isPlaying) {
            stopMetronome();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (metronomePresenter != null) metronomePresenter.resume();
        // The slot-three banner is requested on every resume.
        AdManager.getInstance().showBanner(getActivity(), AdSlot.SLOT_THREE);

    }

    private void handleFlashAndShake() {
        // Both switches are read fresh from SpUtil on every beat, so changes made in SettingPop
        // apply at the next beat; each defaults to off.
        boolean flashSwitch = SpUtil.getBool(getContext(), SettingPop.FLASH_SWITCH, false);
        boolean vibrationSwitch = SpUtil.getBool(getContext(), SettingPop.SHAKE_SWITCH, false);
        if (flashSwitch) {
            // A new provider is made on each beat; the torch is turned on, then a Handler turns it
            // off 200 ms later.
            FlashlightProvider flashlightProvider = new FlashlightProvider(mContext);
            flashlightProvider.turnFlashlightOn();
            new Handler().postDelayed(() -> flashlightProvider.turnFlashlightOff(), 200);
        }
        if (vibrationSwitch) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // Each beat vibrates the device for 200 ms.
            vibrator.vibrate(200);
        }
    }
}

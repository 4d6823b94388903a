/*
 * Plays an audio file whose path arrives in the intent extra "path", shows its total length, and
 * lets the user play, pause and seek it. initView reads the path and duration and starts a
 * one-second timer. The first play tap loads the file through MediaPlayerUtil, whose prepared
 * callback starts playback and sizes the seek bar; later taps resume or pause. The timer, the seek
 * listener and the click handler all share the player and the isPlay flag, and onDestroy clears
 * the flag, releases the player and disposes the timer.
 */
package com.sollevik.edit.ui.mime.banzou;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaActivityAccompanimentBinding;
import com.sollevik.edit.utils.MediaPlayerUtil;
import com.sollevik.edit.utils.VTBStringUtils;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogActions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AccompanimentActivity extends WrapperBaseActivity<VbaActivityAccompanimentBinding, BaseViewModel> {

    private MediaPlayerUtil playerUtil;
    /**
     * The user's play state, toggled by the play button and cleared on completion and in
     * onDestroy; timer ticks need both this and the player's own playing state.
     */
    private boolean isPlay;
    private String audioPath;

    /**
     * The one timer subscription: null until setObservable runs, kept so it can be disposed in
     * onDestroy.
     */
    Disposable observable = null;

    // Updates the seek bar and current time once per second while playing
    private void setObservable() {
        // The null check stops a second interval from starting if this is called again; the first
        // tick comes one second after subscribing.
        if (observable == null)
            observable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Throwable {
                                    // While paused, isPlay is false, so ticks leave the seek bar
                                    // and time label where they stopped.
                                    if (isPlay && playerUtil.isPlaying()) {
                                        LogUtil.error("-------------------", "定时器" + playerUtil.getCurrentPosition());
                                        // The position is in the same units as getDuration, which
                                        // set the seek bar maximum in onPrepared, so the bar fills
                                        // as playback ends.
                                        binding.seekBar.setProgress(playerUtil.getCurrentPosition());
                                        binding.tvCurrent.setText(VTBStringUtils.durationToString(playerUtil.getCurrentPosition()));
                                    }
                                }
                            });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag while paused is not applied to the player; the next tick after resuming
                // moves the bar back to the real position.
                if (playerUtil.isPlaying()) {
                    playerUtil.seekTo(seekBar.getProgress());
                }
            }
        });

    }


    @Override
    public void initView() {
        // Only the helper is built here; the media itself is loaded on the first play tap, when
        // mediaIsNull is true.
        playerUtil = new MediaPlayerUtil(null);
        initToolBar(getString(R.string.vba_title_06));
        setToolBarBg(null);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.vba_ic_back_two);
        audioPath = getIntent().getStringExtra("path");
        // The length is read from the file now, so the label is filled before anything plays.
        int mil = VTBStringUtils.getLocalVideoDuration(audioPath);
        String duration = VTBStringUtils.millisecondsConvertToHMS(mil);
        binding.tvDuration.setText(duration);
        // The timer runs from here on, but its ticks do nothing until playback starts.
        setObservable();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_play) {
            // The flag is flipped first, so true here means start or resume and false means pause.
            isPlay = !isPlay;
            if (isPlay) {
                if (playerUtil.mediaIsNull()) {
                    playerUtil.startMusic(audioPath, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Preparing only loads the file; this call is what starts playback.
                            playerUtil.rePlayMusic();
                            int duration = playerUtil.getDuration();
                            binding.seekBar.setMax(duration);
                        }
                    }, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The loaded media is kept, so the next play tap takes the rePlayMusic
                            // branch.
                            isPlay = false;
                            binding.seekBar.setProgress(0);
                            binding.tvCurrent.setText("00:00");
                        }
                    });
                } else {
                    playerUtil.rePlayMusic();
                }
            } else {
                playerUtil.pauseMusic();
            }
        } else if (id == R.id.tv_save) {
            // On confirm this only shows a toast and closes the activity; cancel does nothing.
            ConfirmDialog.show(mContext, "", getString(R.string.vba_toast_warn_01), new DialogActions.ActionCallback() {
                @Override
                public void confirm() {
                    ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save));
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_accompaniment);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is disposed after release, so no later tick reaches the released player.
        isPlay = false;
        if (playerUtil != null) {
            playerUtil.release();
        }
        if (observable != null) {
            observable.dispose();
        }
    }

}

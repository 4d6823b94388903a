/*
 * Plays one audio file in a bound player layout with a play/pause button and a seek bar. Each load
 * stops any existing player so the next play builds a new one for the new file, then fills labels,
 * sizes the seek bar and starts a once-a-second ticker that mirrors the position. onClick toggles
 * playback, creating the player on first play and resuming from the seek bar afterwards. pause
 * goes through the play button's click so that the flag, icon and player change together. release
 * disposes the ticker and stops the player.
 */
package com.sollevik.edit.audioplayer;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.brilatra.soundtouchandroid.OnProgressChangedListener;
import com.brilatra.soundtouchandroid.SoundStreamAudioPlayer;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaLayoutAudioPlayerBinding;
import com.sollevik.edit.utils.VTBStringUtils;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.util.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SimpleAudioPlayer implements BaseViewModel {
    private String filePath;
    private String durationText;
    private long durationMs;

    private VbaLayoutAudioPlayerBinding binding;

    private SoundStreamAudioPlayer player;
    /**
     * UI toggle state, flipped by the play button and cleared by track end or load.
     */
    private boolean playing;
    /**
     * Read only when onClick builds the player.
     */
    private float tempo = 1.0f;
    private float pitch = 1.0f;

    private Context context;

    /**
     * Created once; the null check in startProgressUpdates prevents duplicate tickers across
     * loads.
     */
    Disposable progressSubscription = null;
    public SimpleAudioPlayer(Context context, VbaLayoutAudioPlayerBinding binding) {
        this.context = context;
        this.binding = binding;
        bindListeners();
    }

    private void bindListeners(){
        // The layout sends clicks here; only the play button id is handled.
        binding.setOnClickListener(this::onClick);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks on finger lift only; progress 12 becomes seekTo(12000).
                if(player!=null)
                    player.seekTo(seekBar.getProgress()*1000);
            }
        });
    }

    private void startProgressUpdates(){
        if (progressSubscription == null) {
            // 初始化并订阅 Observable
            progressSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if(playing && player!=null && !player.isPaused()) {
                                // Played duration divided by 1000 becomes the progress; 42000
                                // gives 42 and the label shows durationToString(42).
                                binding.seekBar.setProgress(Math.round(player.getPlayedDuration() / 1000));
                                Log.d("tvCurrentTotal", "accept: " + binding.seekBar.getProgress());
                                binding.tvCurrentTotal.setText(VTBStringUtils.durationToString(binding.seekBar.getProgress()));
                            }
                        }
                    });
        }
    }

    @Override
    public void release() {
        if (progressSubscription != null) {
            progressSubscription.dispose();
        }
        try {
            if(player!=null){
                player.stop();
            }
            // Nulled so that a later play recreates the player; exceptions from stop are only
            // printed.
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For layouts that should show only the controls, without the file name and size.
     */
    public void hideFileInfo() {
        binding.tvAudioName.setVisibility(View.GONE);
        binding.tvSize.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_play) {
            playing = !playing;
            binding.ivPlay.setImageResource(!playing? R.mipmap.vba_ic_play: R.mipmap.vba_ic_stop);
            try {
                if(playing) {
                    // First play: build, attach the end listener, run the player on its own
                    // thread, then play. With no file loaded, filePath is null here.
                    if(player == null) {
                        player = new SoundStreamAudioPlayer(0, filePath,
                                tempo, pitch);

                        player.setVolume(1f);
                        player.setOnProgressChangedListener(new OnProgressChangedListener() {
                            @Override
                            public void onExceptionThrown(String message) {
                            }

                            @Override
                            public void onTrackEnd(int track) {
                                LogUtil.error("------------------------", ("onTrackEnd" + player.getPlayedDuration()));
                                // Resets flag, icon, bar and label so that the next tap restarts
                                // from 0 via the resume branch.
                                playing = false;
                                binding.ivPlay.setImageResource(!playing? R.mipmap.vba_ic_play: R.mipmap.vba_ic_stop);
                                binding.seekBar.setProgress(0);
                                binding.tvCurrentTotal.setText("00:00");
                            }

                            @Override
                            public void onProgressChanged(int track, double fraction, long position) {

                            }
                        });
                        Thread thread = new Thread(player);
                        thread.start();

                        player.play();
                    } else {
                        // At the bar's maximum, playback restarts from 0; otherwise it resumes at
                        // progress times 1000.
                        if(binding.seekBar.getProgress() == binding.seekBar.getMax()){
                            binding.seekBar.setProgress(0);
                            player.seekTo(0);
                        }else{
                            player.seekTo(binding.seekBar.getProgress()*1000);
                        }
                        player.play();
                    }
                } else {
                    player.pause();
                }
            } catch (Exception e) {
                // Flag and icon stay flipped after a failure; the message is shown as a toast.
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void pause(){
        if(playing && player!=null && !player.isPaused()) {
            // Reuses the play button's toggle path, so the flag, icon and player.pause stay
            // consistent.
            binding.ivPlay.performClick();
        }
    }

    public void load(String filePath, String durationText) {
        // Stops and drops the old player so the next play opens the new file instead of resuming
        // the old one.
        if (player != null) {
            player.stop();
            player = null;
            playing = false;
            binding.ivPlay.setImageResource(R.mipmap.vba_ic_play);
        }
        this.filePath = filePath;
        this.durationText = durationText;
        // durationMs becomes the seek bar maximum; durationText is shown as given.
        durationMs = VTBStringUtils.getLocalVideoDuration(filePath);
        binding.tvDurationTotal.setText(durationText);
        binding.seekBar.setMax((int) durationMs);
        binding.tvAudioName.setText(new File(filePath).getName());
        startProgressUpdates();
    }
}

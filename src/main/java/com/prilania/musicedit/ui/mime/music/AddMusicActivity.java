/*
 * Fills the inherited music screen's list with five bundled raw tracks in a horizontal row and
 * loops a preview of whichever one is selected. initRecycler builds the adapter, selects index 0
 * and shows an interstitial ad; bindEvent then hooks selection changes to playMusic, so
 * initRecycler must run before bindEvent or musicAdapter is still null. A single MediaPlayer is
 * held at a time: each selection releases the previous one, and onPause releases it so no audio
 * plays while the screen is hidden.
 */
package com.prilania.musicedit.ui.mime.music;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basecore.AdManager;
import com.prilania.musicedit.adapter.MusicAdapter;
import com.prilania.musicedit.databinding.ActivityMusicAlbumBinding;
import com.prilania.musicedit.entitys.Music;
import com.prilania.musicedit.utils.DimenUtil;
import com.yinpinsujian.gyzys.R;

import io.github.xxmd.SingleSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddMusicActivity extends MusicAlbumActivity {

    private MusicAdapter musicAdapter;
    private MediaPlayer mediaPlayer;
    private List<Music> musicList = new ArrayList<>();

    /**
     * Stops and releases any existing player before creating a new one, so switching tracks never
     * leaves two players running.
     */
    private void playMusic(@RawRes int rawRes) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        mediaPlayer = MediaPlayer.create(this, rawRes);
        mediaPlayer.start();

        // Restarts from position 0 on completion, so the preview loops until another track is
        // chosen or the activity pauses.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Null selections are ignored; any non-null selection replaces the current preview.
        musicAdapter.setSelectedItemChangeListener(new SingleSelectAdapter.SelectedItemChangeListener<Music>() {
            @Override
            public void onSelectedItemChange(Music selectedItem) {
                if (selectedItem != null) {
                    playMusic(selectedItem.rawFile);
                }
            }
        });
    }

    @Override
    public void initRecycler() {
        musicList.add(new Music(R.mipmap.music_icon_1, "欢快弦乐", R.raw.music_1));
        musicList.add(new Music(R.mipmap.music_icon_2, "轻松小调", R.raw.music_2));
        musicList.add(new Music(R.mipmap.music_icon_3, "安静温柔", R.raw.music_3));
        musicList.add(new Music(R.mipmap.music_icon_4, "活泼夏日", R.raw.music_4));
        musicList.add(new Music(R.mipmap.music_icon_5, "动感节拍", R.raw.music_5));
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 15dp left gap to every item except the first, so the row starts flush
                // with the list edge.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = DimenUtil.dp2px(mContext, 15);
                }
            }
        });
        musicAdapter = new MusicAdapter(musicList);
        musicAdapter.setEditable(true);
        binding.recycler.setAdapter(musicAdapter);
        musicAdapter.selectByIndex(0);

        AdManager.getInstance().showInterstitial(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The player exists only after a selection; clearing the field makes the next playMusic
        // skip the release step and build a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // 已释放的播放器不能再调用 stop()
            mediaPlayer = null;
        }
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public String getPageTitle() {
        return "音乐";
    }
}

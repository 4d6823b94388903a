/*
 * Dialog fragment that starts playing one audio file as soon as its dialog is built, with a single
 * button that toggles pause and resume. The path travels in the fragment arguments set by
 * newInstance, so it is available again when the system re-creates the fragment; the
 * MediaPlayerUtil is created with the fragment and released in onDestroy.
 */
package com.sollevik.edit.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sollevik.edit.utils.MediaPlayerUtil;
import com.yinpinsujian.gyzys.R;

import java.io.File;

/**
 * 试听音效处理的结果：打开即播放，可暂停与继续
 */
public class AudioPlayDialog extends DialogFragment {
    private static final String PATH = "path";
    private final MediaPlayerUtil player = new MediaPlayerUtil(null);

    public static AudioPlayDialog newInstance(String path) {
        AudioPlayDialog dialog = new AudioPlayDialog();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String path = requireArguments().getString(PATH);
        View content = getLayoutInflater().inflate(R.layout.vba_dialog_audio_play, null);
        ((TextView) content.findViewById(R.id.tv_name)).setText(new File(path).getName());
        ImageView play = content.findViewById(R.id.iv_play);
        play.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pauseMusic();
                // The icon shows what the next tap will do: play while paused, stop while playing.
                play.setImageResource(R.mipmap.vba_ic_play);
            } else {
                player.rePlayMusic();
                play.setImageResource(R.mipmap.vba_ic_stop);
            }
        });
        // Playback starts while the dialog is being built, before it is shown; a re-created
        // fragment builds a new dialog and calls startMusic again.
        player.startMusic(path, mp -> player.rePlayMusic());
        return new AlertDialog.Builder(requireContext()).setView(content)
                .setPositiveButton(R.string.common_confirm, null).create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here ends playback whenever the fragment goes away, including after the
        // confirm button dismisses the dialog.
        player.release();
    }
}

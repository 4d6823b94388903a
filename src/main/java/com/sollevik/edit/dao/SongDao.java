/*
 * Loads the bundled songs.json once with Gson into a cached list and answers every lookup by a
 * linear scan over it: a substring of title or singer, an exact category, or an id. Results keep
 * the file's order.
 */
package com.sollevik.edit.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollevik.edit.entitys.SongEntity;
import com.sollevik.edit.utils.VTBStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲库：随应用发布的 songs.json
 */
public class SongDao {
    private final Context context;
    /**
     * Null until the first songs() call fills it, then shared by every query.
     */
    private List<SongEntity> songs;

    SongDao(Context context) {
        this.context = context;
    }

    private synchronized List<SongEntity> songs() {
        if (songs == null) {
            songs = new Gson().fromJson(VTBStringUtils.getJson("songs.json", context), new TypeToken<List<SongEntity>>() {
            }.getType());
        }
        return songs;
    }

    /** 标题或歌手中含有 text 的歌曲 */
    public List<SongEntity> query(String text) {
        List<SongEntity> found = new ArrayList<>();
        for (SongEntity song : songs()) {
            // Case-sensitive: "love" does not match the title "Love Story". An empty text matches
            // every song.
            if (song.getTitle().contains(text) || song.getSinger().contains(text)) {
                found.add(song);
            }
        }
        return found;
    }

    public List<SongEntity> queryByCategory(String category) {
        List<SongEntity> found = new ArrayList<>();
        for (SongEntity song : songs()) {
            // Exact, case-sensitive match, so a null category finds nothing.
            if (song.getCategory().equals(category)) {
                found.add(song);
            }
        }
        return found;
    }

    public SongEntity getSongById(int id) {
        // Returns the first song with this id in file order, or null when none has it.
        for (SongEntity song : songs()) {
            if (song.getId() == id) {
                return song;
            }
        }
        return null;
    }
}

/*
 * Keeps one music_down row per download URL, where insert replaces any earlier row for that URL
 * and query reads a single row back or returns null.
 */
package com.sollevik.edit.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollevik.edit.entitys.MusicDownEntity;

/**
 * 已下载的音效，按下载地址查找
 */
public class MusicDownDao {
    private final SQLiteOpenHelper helper;

    /**
     * Package-private, so instances come from DatabaseManager, which passes itself as the helper.
     */
    MusicDownDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(MusicDownEntity entity) {
        ContentValues values = new ContentValues();
        values.put("down_url", entity.getDownUrl());
        values.put("save_path", entity.getSavePath());
        values.put("name", entity.getName());
        values.put("time", entity.getTime());
        // down_url is the primary key, so inserting a URL that is already stored replaces the old
        // row instead of failing or adding a second one.
        helper.getWritableDatabase().insertWithOnConflict("music_down", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(MusicDownEntity entity) {
        helper.getWritableDatabase().delete("music_down", "down_url = ?", new String[]{entity.getDownUrl()});
    }

    /**
     * Returns null when no row matches. The entity's URL is taken from the argument rather than
     * read from the cursor.
     */
    public MusicDownEntity query(String downUrl) {
        try (Cursor cursor = helper.getReadableDatabase().query("music_down", null, "down_url = ?", new String[]{downUrl},
                null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            MusicDownEntity entity = new MusicDownEntity();
            entity.setDownUrl(downUrl);
            entity.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
            entity.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            entity.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
            return entity;
        }
    }
}

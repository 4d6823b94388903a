/*
 * Saves, deletes and lists work records in the record table through the shared helper. insert
 * writes the resulting row id back into the entity. Both finders go through one private query that
 * orders results newest first.
 */
package com.sollevik.edit.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollevik.edit.entitys.RecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品记录，新的在前
 */
public class RecordDao {
    private final SQLiteOpenHelper helper;

    RecordDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** 新记录插入，已有的（同 id）更新 */
    public void insert(RecordEntity entity) {
        ContentValues values = new ContentValues();
        values.put("name", entity.getName());
        values.put("path", entity.getPath());
        values.put("duration", entity.getDuration());
        values.put("create_time", entity.getCreateTime());
        values.put("type", entity.getType());
        values.put("function", entity.getFunction());
        SQLiteDatabase db = helper.getWritableDatabase();
        // With an id above 0, the row is written under that id and CONFLICT_REPLACE overwrites any
        // existing row. With 0 or less the id is left out, so AUTOINCREMENT assigns the next
        // value.
        if (entity.getId() > 0) {
            values.put("id", entity.getId());
        }
        // The return value is stored in the entity either way: the new row id on success, or -1 if
        // the insert fails.
        entity.setId(db.insertWithOnConflict("record", null, values, SQLiteDatabase.CONFLICT_REPLACE));
    }

    public void delete(RecordEntity entity) {
        // Only the id decides which row goes, so an entity whose id was never set matches nothing
        // unless a row has that id.
        helper.getWritableDatabase().delete("record", "id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public List<RecordEntity> findByType(String type) {
        return query("type = ?", type);
    }

    /** 某个功能生成的作品；type_establish 为全部编辑生成的作品 */
    public List<RecordEntity> findByFunction(String function) {
        // The same argument is bound to both placeholders. For example, "x" returns rows whose
        // function is "x" as well as rows whose type is "x".
        return query("function = ? OR type = ?", function, function);
    }

    private List<RecordEntity> query(String where, String... args) {
        List<RecordEntity> list = new ArrayList<>();
        // Sorted by create_time descending, and by higher id first when times are equal. For
        // example, ids 3 and 5 with the same create_time come back as 5, then 3.
        try (Cursor cursor = helper.getReadableDatabase().query("record", null, where, args, null, null, "create_time DESC, id DESC")) {
            // When no rows match, the loop never runs and an empty list is returned, never null.
            while (cursor.moveToNext()) {
                RecordEntity entity = new RecordEntity();
                entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                entity.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                entity.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                entity.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                entity.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("create_time")));
                entity.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                entity.setFunction(cursor.getString(cursor.getColumnIndexOrThrow("function")));
                list.add(entity);
            }
        }
        return list;
    }
}

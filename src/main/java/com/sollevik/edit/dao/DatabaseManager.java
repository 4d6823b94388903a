/*
 * Owns the app's SQLite database file, creates its record and music_down tables on first open, and
 * hands out the DAOs that use them. RecordDao and MusicDownDao run every query through this
 * helper, and getInstance keeps one manager per application context.
 */
package com.sollevik.edit.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据：作品记录、已下载的音效与歌曲库
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String NAME = "audio_edit.db";
    private static final int VERSION = 1;
    private static DatabaseManager instance;

    /**
     * Both DAOs receive this before the constructor body runs. That works because their
     * constructors only store the helper and open the database later, at their first query.
     */
    private final RecordDao recordDao = new RecordDao(this);
    private final MusicDownDao musicDownDao = new MusicDownDao(this);

    private final Context context;
    private final SongDao songDao;

    private DatabaseManager(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
        this.songDao = new SongDao(context);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the cached manager along with its DAOs;
        // otherwise every caller gets the same object.
        if (instance == null || instance.context != app) {
            instance = new DatabaseManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Record ids come from AUTOINCREMENT,
        // and music_down rows are keyed by their download URL.
        db.execSQL("CREATE TABLE record (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, duration TEXT,"
                + " create_time INTEGER, type TEXT, function TEXT)");
        db.execSQL("CREATE TABLE music_down (down_url TEXT PRIMARY KEY, save_path TEXT, name TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public MusicDownDao getMusicDownDao() {
        return musicDownDao;
    }

    public SongDao getSongDao() {
        return songDao;
    }
}

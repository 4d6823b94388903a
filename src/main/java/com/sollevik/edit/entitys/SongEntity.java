/*
 * Read-only song row with getters only; SongAdapder shows title and singer and hands the whole
 * entity to its listener when the lyrics button is tapped.
 */
package com.sollevik.edit.entitys;

/**
 * 歌曲：标题、歌手、分类，歌词为 [{"content": "一句,一句"}] 形式的 JSON
 */
public class SongEntity {
    private int id;
    private String title;
    private String singer;
    private String category;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSinger() {
        return singer;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }
}

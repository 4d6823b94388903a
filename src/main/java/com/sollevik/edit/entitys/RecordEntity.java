/*
 * Mutable row for a saved work, read back through the record DAO; AudioFragment shows name,
 * createTime and duration and opens path.
 */
package com.sollevik.edit.entitys;

/**
 * 作品记录：type 为作品类型（type_establish 编辑生成，type_audio 录音），function 为生成它的功能
 */
public class RecordEntity {
    private long id;
    private String name;
    private String path;
    /**
     * Stored as display text, not a number, and shown unchanged in the list.
     */
    private String duration;
    /**
     * Long timestamp passed to DateUtil.formatDate for display.
     */
    private long createTime;
    private String type;
    /**
     * AudioFragment lists only the records that findByFunction returns for type_establish.
     */
    private String function;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}

/*
 * Immutable voice option that pairs a request key with a display name and an optional icon
 * resource; the two-argument constructor sets icon to 0, which AnchorAdapter treats as no icon.
 */
package com.sollevik.edit.entitys;

/**
 * 发音人（变声）：接口中的 key、显示名称与图标
 */
public class AnchorEntity {
    private final String key;
    private final String value;
    private final int icon;

    public AnchorEntity(String key, String value) {
        this(key, value, 0);
    }

    public AnchorEntity(String key, String value, int icon) {
        this.key = key;
        this.value = value;
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }
}

/*
 * Immutable key and display name; OptionPopup matches the selected option by key, not by object
 * identity.
 */
package com.brarefen.common.entity;

/**
 * 选项：键与显示名称
 */
public class OptionItem {
    private final String key;
    private final String name;

    public OptionItem(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}

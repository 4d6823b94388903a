/*
 * Effect option listed by Classes2Adapter, which hides the icon view when icon is 0.
 */
package com.sollevik.edit.entitys;

/**
 * 音效选项：名称、图标与所属的设置页
 */
public class EffectModel {
    private final String name;
    private final int icon;
    private int viewType;

    public EffectModel(String name) {
        this(name, 0);
    }

    public EffectModel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns this so the view type can be set while building a list; it defaults to 0.
     */
    public EffectModel setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}

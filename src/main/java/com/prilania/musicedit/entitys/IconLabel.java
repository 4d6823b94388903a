/*
 * Home-page entry made of a drawable resource id, a label, a subtitle and a click action. The
 * action receives the IconLabel itself, so a single handler can serve several entries and branch
 * on the item it is given.
 */
package com.prilania.musicedit.entitys;

import java.util.function.Consumer;

/**
 * 首页功能入口：图标、名称、副标题与点击动作
 */
public class IconLabel {
    public final int icon;
    public final String label;
    public final String subtitle;
    public final Consumer<IconLabel> onItemClick;

    public IconLabel(int icon, String label, String subtitle, Consumer<IconLabel> onItemClick) {
        this.icon = icon;
        this.label = label;
        this.subtitle = subtitle;
        this.onItemClick = onItemClick;
    }
}

/*
 * A mutable holder for one dialog row. setTitle writes the same field that getName reads, and
 * iconResId stays 0 until setIcon is called.
 */
package com.melnorex.zbr.model;

/**
 * One row of the restore dialog: a title and an icon resource.
 */
public class ListItem {
    private String name;
    private int iconResId;

    public void setTitle(String name) {
        this.name = name;
    }

    public void setIcon(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}

/*
 * A plain mutable holder filled through its setters; each field stays null until it is set.
 * AppManagerActivity.addAppItem gathers entries of this type into an ArrayList<AppInfo>.
 */
package com.melnorex.zbr.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the lists show it: label, package name and icon.
 */
public class AppInfo {
    private String label;
    private String packageName;
    private Drawable icon;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}

/*
 * Holds dialog settings: title, subtitle, message, two button texts, an icon resource, item labels
 * and icons, and header, footer and dismiss flags. Each field has a getter and a setter except
 * showHeader, showFooter and dismissable, which have an is-getter and a setter.
 */
package com.melnorex.zbr.update;

public class DialogConfig
{
    /**
     * Fields are package-private, so classes in this package can read them without the getters.
     */
    String title;
    String subtitle;
    String message;
    String primaryText;
    String secondaryText;
    /**
     * Stays 0 until setIconResId is called.
     */
    int iconResId;
    int itemIcons[];
    String items[];
    /**
     * Header and footer are shown by default, while dismissable starts as false.
     */
    boolean showHeader=true;
    boolean showFooter=true;
    boolean dismissable;


    public String getPrimaryText() {
        return primaryText;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array show through here;
     * setItems works the same way.
     */
    public void setItemIcons(int[] itemIcons) {
        this.itemIcons = itemIcons;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public String[] getItems() {
        return items;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int[] getItemIcons() {
        return itemIcons;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public boolean isDismissable() {
        return dismissable;
    }
}

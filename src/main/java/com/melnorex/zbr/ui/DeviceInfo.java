/*
 * Holds one title/value pair that DeviceInfoAdapter shows as a row, where the value is compared
 * against "Denied" to choose its color.
 */
package com.melnorex.zbr.ui;

public class DeviceInfo {
    private String title;
    private String value;

    public DeviceInfo(String title, String value)
    {
        this.setTitle(title);
        this.setValue(value);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Shows DeviceInfo title/value rows in a list. Each row stores a view holder in its tag, so
 * recycled rows skip the child lookups. Items go through addItem, which records them both in a
 * private list and in the ArrayAdapter's own storage; getCount and getItem read only the private
 * list.
 */
package com.melnorex.zbr.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnorex.restore.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter extends ArrayAdapter {


    /**
     * Raw list read by getCount and getItem; everything in it is cast to DeviceInfo in getView.
     */
    private List items;
    static class DeviceInfoViewHolder {
        TextView labelView,valueView;
    }

    public DeviceInfoAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        items = new ArrayList();
    }

    public void addItem(DeviceInfo object) {
        this.items.add(object);
        // Adding to the superclass as well lets ArrayAdapter run its usual change notification.
        super.add(object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       View row = convertView;
        DeviceInfoViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and a new holder
        // is attached as its tag; otherwise the holder comes back from the tag.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.deviceinfolayout, parent, false);
            holder = new DeviceInfoViewHolder();
            holder.labelView = (TextView) row.findViewById(R.id.deviceinfo);
            holder.valueView = (TextView) row.findViewById(R.id.deviceinfo_value);
            row.setTag(holder);
        } else {
            holder = (DeviceInfoViewHolder) row.getTag();
        }

        DeviceInfo deviceInfo = (DeviceInfo)this.getItem(position);
        holder.labelView.setText(deviceInfo.getTitle());
        holder.valueView.setText(deviceInfo.getValue());

        // Denied values are shown in red, everything else in the "allowed" color
        if (deviceInfo.getValue().equalsIgnoreCase("Denied")){
            holder.valueView.setTextColor(Color.RED);
        }
        else{
            // The color is set on both paths because a recycled row would otherwise keep the color
            // of its previous item.
            holder.valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.allowedColor));
        }


        return row;
    }


}

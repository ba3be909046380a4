/*
 * Supplies the rows of a restore dialog, each a name and an icon from one ListItem, inflated from
 * restore_dialog_item.
 */
package com.melnorex.zbr.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorex.restore.R;
import com.melnorex.zbr.model.ListItem;

import java.util.ArrayList;

public class RestoreDialogAdapter extends BaseAdapter {

    Context context;
    ArrayList<ListItem> items;

    public RestoreDialogAdapter(Context context,ArrayList<ListItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed: getItem gives null and getItemId gives 0 for
        // every position, so a click handler can only go by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused; with a null parent,
        // the root's layout params are not applied.
        view = inflater.inflate(R.layout.restore_dialog_item, null);
        TextView name = (TextView)view.findViewById(R.id.name);
        ImageView icon = (ImageView)view.findViewById(R.id.icon);
        name.setText(items.get(position).getName());
        // getIconResId is used as a drawable resource id, and an id that is not one makes
        // getDrawable throw.
        icon.setImageDrawable(context.getResources().getDrawable(items.get(position).getIconResId()));
        return view;
    }
}

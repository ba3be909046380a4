/*
 * Shows a list of AppInfo records as RecyclerView cards with label, package name and icon, and
 * opens the app-info screen when a card is tapped. Cards are inflated from the custom_view layout,
 * and each holder looks up its child views once. AppInfoClickListener reads items and context
 * directly from this adapter to build its intent.
 */
package com.melnorex.zbr.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorex.restore.R;
import com.melnorex.zbr.model.AppInfo;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * Public and held by reference, so changes to it appear on the next bind; AppInfoClickListener
     * indexes it with the bound position.
     */
    public ArrayList<AppInfo> items;
    Context context;

    public AppListAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        holder.labelView.setText(items.get(position).getLabel());
        holder.packageView.setText(items.get(position).getPackageName());
        holder.iconView.setImageDrawable(items.get(position).getIcon());
        // A fresh listener per bind captures the position current at bind time.
        holder.cardView.setOnClickListener(new AppInfoClickListener(this,position));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_view, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Caches one row's child views so that later binds of a recycled row skip the findViewById
     * lookups.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView labelView;
        public TextView packageView;
        public ImageView iconView;
        public ImageView openInAppView;

        public AppViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            labelView = (TextView) itemView.findViewById(R.id.app_label);
            packageView = (TextView) itemView.findViewById(R.id.app_package);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            openInAppView = (ImageView) itemView.findViewById(R.id.openinapp);
        }
    }

}
